/*
 * Shows one deck's list of sample packs in a vertical, black-backed panel, with a deck-coloured
 * title and close button. A SamplerPresenter owns the data: it supplies the packs, the title and
 * the deck position, and it receives clicks, reorders and the close action through the adapter
 * listeners and the button. setupList builds the adapter, and bindTitle and show bind the header
 * views. onAttachedToWindow then refreshes the packs and follows skin changes until detach. Each
 * skin change recolours the title, the close button and the selected row with one shared colour
 * value.
 */
package com.studio.advancemusic.editor.v6.sampler;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatDrawableManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.studio.advancemusic.editor.R;
import com.studio.advancemusic.editor.config.EdjingApp;
import com.studio.advancemusic.editor.v6.skin.SkinManager;
import com.studio.advancemusic.editor.v6.skin.SkinPalette;
import com.studio.advancemusic.editor.v6.store.SamplePack;
import com.studio.advancemusic.editor.v6.touch.ReorderTouchCallback;

import java.util.List;

public class FxListView extends LinearLayout implements SkinManager.OnSkinChangedListener {
    /**
     * Filled by the app component's injector in init, and read only when the view attaches or
     * detaches.
     */
    SkinManager skinManager;

    /**
     * Deck colour shared by the title, the close icon and the selected pack text. init sets it
     * from the deck position, and applySkin replaces it.
     */
    private int color;
    private Context context;
    private SamplerPackAdapter packAdapter;
    private SamplerPresenter presenter;
    private ImageView closeButton;
    private TextView titleView;
    /**
     * Starts null, so the first attach applies any non-null current skin. Later attaches skip the
     * work when the current skin is the same object.
     */
    private SkinPalette currentSkin;

    /**
     * Passes the order the user drags the packs into to the presenter, which saves it.
     */
    private SamplerPackAdapter.ReorderListener adapterListener =
            new SamplerPackAdapter.ReorderListener() {
                @Override
                public void onPacksReordered(List<SamplePack> list) {
                    presenter.savePacksOrder(list);
                }
            };


    /**
     * Header clicks call presenter.onResume(), and pack clicks hand the clicked pack to
     * presenter.selectPack.
     */
    private SamplerPackAdapter.PackListener adapterCallbacks =
            new SamplerPackAdapter.PackListener() {
                @Override
                public void onHeaderClicked() {
                    presenter.onResume();
                }

                @Override
                public void onPackClicked(SamplePack pack) {
                    presenter.selectPack(pack);
                }
            };

    public FxListView(Context context, SamplerPresenter presenter) {
        super(context);
        init(context, presenter);
    }

    @Override
    protected void onAttachedToWindow() {
        // setupList(), bindTitle() and show() must have run first. refreshList() needs packAdapter,
        // and applySkin() needs the close button and title view.
        super.onAttachedToWindow();
        // Registered only while attached and removed in onDetachedFromWindow, so a detached panel
        // gets no skin callbacks.
        skinManager.addListener(this);
        presenter.registerListeners();
        // Reloads the packs from the presenter on every attach, which picks up changes made while
        // the panel was detached.
        refreshList();
        SkinPalette newSkin = skinManager.getCurrentSkin();
        // Compares references, not contents.
        if (newSkin != currentSkin) {
            applySkin(newSkin);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Tear-down runs in the reverse order of the attach steps, before super.
        presenter.unregisterListeners();
        skinManager.removeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onSkinChanged(SkinPalette newSkin) {
        applySkin(newSkin);
    }

    private void init(Context context, SamplerPresenter presenter) {
        this.context = context;
        this.presenter = presenter;

        // inject attributes
        EdjingApp edjingApp = (EdjingApp)context.getApplicationContext();
        // Injection must come before attach, because onAttachedToWindow reads the injected
        // skinManager.
        edjingApp.getAppComponent().injectFxListView(this);

        LayoutInflater.from(context).inflate(R.layout.platine_center_fx_list, this, true);
        int padding = getResources().getDimensionPixelOffset(R.dimen.platine_center_fx_and_list_container_padding);
        // Horizontal padding only; the top and bottom stay zero.
        setPadding(padding, 0, padding, 0);
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.black));

        // Position 0 picks the deck A colour and any other position picks deck B. For example,
        // getPosition() returning 1 gives primary_color_deck_B.
        int colorId = this.presenter.getPosition() == 0 ? R.color.primary_color_deck_A : R.color.primary_color_deck_B;
        color = ContextCompat.getColor(this.context, colorId);

        setOrientation(VERTICAL);
    }

    /**
     * Binds the close button before the presenter refreshes, so the button exists when applySkin
     * runs on attach.
     */
    void show() {
        bindCloseButton();
        presenter.refreshView();
    }

    void bindTitle() {
        titleView = (TextView) findViewById(R.id.tv_select_fx);
        // Uses the colour at the time of the call; a skin applied later recolours the title in
        // applySkin.
        titleView.setTextColor(color);
        titleView.setText(presenter.getPositionName());
    }

    private void applySkin(SkinPalette newSkin) {
        currentSkin = newSkin;

        setBackgroundResource(newSkin.getResource(504));
        // Takes the skin's first colour resource for position 0 and its second for any other
        // position.
        int colorId = (presenter.getPosition() == 0) ? newSkin.getResource(1) : newSkin.getResource(2);
        color = ContextCompat.getColor(context, colorId);
        closeButton.setColorFilter(color);
        titleView.setTextColor(color);
        packAdapter.setSelectedTextColor(color);
        // Redraws every row so the selected row picks up the new text colour.
        packAdapter.notifyDataSetChanged();
    }


    private void bindCloseButton() {
        closeButton = (ImageView) findViewById(R.id.btn_close);
        Drawable drawable = AppCompatDrawableManager.get().getDrawable(context, R.drawable.ic_close2);
        int compatSize = getResources().getDimensionPixelOffset(R.dimen.platine_center_fx_list_close_size);
        // Gives the drawable an explicit size taken from the dimension resource.
        drawable.setBounds(0, 0, compatSize, compatSize);
        // Tints the icon with the colour current when show runs. applySkin later sets a filter on
        // the ImageView itself.
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        closeButton.setImageDrawable(drawable);
        closeButton.setOnClickListener(new OnClickListener() {
             @Override
             public void onClick(View view) {
                 // Closing hands control to the presenter, which shows the sampler panel.
                 presenter.showSamplerPanel();
            }
         });
    }

    /**
     * Each call builds a new adapter and replaces the previous one. The position here is used only
     * by the adapter, to pick its deck colour.
     */
    void setupList(int position, List<SamplePack> packs, boolean headerVisible, SamplePack selectedPack) {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list_fx);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.packAdapter = new SamplerPackAdapter(getContext(), position, packs, headerVisible);
        this.packAdapter.setSelectedPack(selectedPack);
        this.packAdapter.setPackListener(adapterCallbacks);
        this.packAdapter.setReorderListener(adapterListener);
        recyclerView.setAdapter(packAdapter);

        // Adds drag support: the touch callback works on this same adapter, and the adapter is
        // also given the helper.
        ReorderTouchCallback itemTouchHelperCallback =
                new ReorderTouchCallback(packAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        packAdapter.setItemTouchHelper(itemTouchHelper);
    }

    void refreshList() {
        // Replaces the adapter's packs with the presenter's current list and redraws all rows.
        // setupList must have run first.
        this.packAdapter.setPacks(presenter.getSamplePacks());
        this.packAdapter.notifyDataSetChanged();
    }

    void updateFirstItem() {
        // Hides the header and redraws only position 0, not the whole list.
        packAdapter.setHeaderVisible(false);
        packAdapter.notifyItemChanged(0);
    }



    void selectPack(SamplePack pack) {
        // Needs a full redraw, since both the newly selected row and the previously selected row
        // change.
        packAdapter.setSelectedPack(pack);
        packAdapter.notifyDataSetChanged();
    }
}
