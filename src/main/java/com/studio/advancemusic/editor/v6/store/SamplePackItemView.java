/*
 * Shows one store sample pack as a card. The view inflates its own layout, and bind copies a
 * SamplePackItem into the child views: it loads the cover by pack id, fills in the title and
 * artist, and picks what the buy button and the preview control show from the item's buy and
 * preview states. The view keeps no reference to the item, so each bind redraws everything from
 * the item it is given.
 */
package com.studio.advancemusic.editor.v6.store;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.studio.advancemusic.editor.R;
import com.studio.advancemusic.editor.v6.sampler.SamplerData;

class SamplePackItemView extends ConstraintLayout {

    BuyAndDownloadButton buyButton;
    ImageView coverView;
    TextView titleView;
    TextView artistView;
    ImageView previewButton;
    ProgressBar progressView;

    SamplePackItemView(Context context) {
        super(context);

        // attachToRoot is true, so the inflated children become children of this view; the
        // findViewById calls below depend on that.
        LayoutInflater.from(getContext()).inflate(R.layout.store_sample_pack_item, this, true);
        setBackgroundResource(R.drawable.store_bg_sample_pack);

        buyButton = (BuyAndDownloadButton) findViewById(R.id.sample_pack_btn_buy);
        coverView = (ImageView) findViewById(R.id.sample_pack_cover);
        titleView = (TextView) findViewById(R.id.sample_pack_title);
        artistView = (TextView) findViewById(R.id.sample_pack_artist_name);
        previewButton = (ImageView) findViewById(R.id.sample_pack_play_preview);
        progressView = (ProgressBar) findViewById(R.id.sample_pack_progress_preview);
    }

    void bind(SamplePackItem item) {
        // The cover URL is built from the pack id, and the placeholder shows until the image
        // arrives. Loading through the application context ties the request to the application
        // rather than to an activity.
        com.bumptech.glide.Glide.with(getContext().getApplicationContext())
                .load(
                        String.format(
                                "https://cdn.samplestore.example/v2/store/sample_pack/%s/cover", item.getPackId()))
                .placeholder(R.drawable.sample_cover_placeholder)
                .into(coverView);

        titleView.setText(item.getTitle());

        artistView.setText(item.getArtist());

        // A value outside the four buy states leaves the button as it was.
        switch (item.getBuyState()) {
            case SamplePackItem.BUY_STATE_BUY:
                buyButton.showPrice(item.getPrice());
                break;
            case SamplePackItem.BUY_STATE_GET:
                buyButton.showDownload();
                break;
            case SamplePackItem.BUY_STATE_BOUGHT:
                buyButton.showDownloaded();
                break;
            case SamplePackItem.BUY_STATE_PENDING:
                buyButton.showPending();
                break;
        }

        // The default pack has no preview. Its button and progress are hidden, and the preview
        // state is ignored.
        if (item.getPackId().equals(SamplerData.DEFAULT_PACK.getId())) {
            previewButton.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
        } else {
            // Every known preview state sets the visibility of both the button and the progress
            // bar. A view bound to the default pack and then bound again to another pack therefore
            // gets its preview control back.
            switch (item.getPreviewState()) {
                case SamplePackItem.PREVIEW_STATE_STOPPED:
                case SamplePackItem.PREVIEW_STATE_COMPLETED:
                    showPlayIcon();
                    break;
                case SamplePackItem.PREVIEW_STATE_OPENING:
                    showProgress();
                    break;
                case SamplePackItem.PREVIEW_STATE_PLAYING:
                    showPauseIcon();
                    break;
            }
        }
    }

    /**
     * Play icon for a preview that is stopped or has finished.
     */
    private void showPlayIcon() {
        previewButton.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);

        Drawable playIcon = ContextCompat.getDrawable(getContext(), R.drawable.play_bt);
        // mutate gives this drawable its own state, so the black tint does not reach other
        // drawables loaded from the same resource.
        playIcon.mutate().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
        previewButton.setImageDrawable(playIcon);
    }

    private void showPauseIcon() {
        previewButton.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);

        Drawable pauseIcon = ContextCompat.getDrawable(getContext(), R.drawable.pause_bt);
        pauseIcon.mutate().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
        previewButton.setImageDrawable(pauseIcon);
    }

    /**
     * Replaces the button with the spinner while the preview is opening.
     */
    private void showProgress() {
        previewButton.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
    }
}
