/*
 * Feeds a RecyclerView with one header row followed by one row per sample pack, so adapter
 * position p greater than 0 shows packs index p - 1. Binding a pack row colours its name by
 * comparing its id with selectedPack and loads its cover image with Glide. Pressing a row's move
 * handle starts an ItemTouchHelper drag; the ReorderCallback methods then shift the pack list as
 * the row passes others, and onDragFinished hands the reordered list to the ReorderListener. Row
 * and header clicks go to the PackListener. The setters only store state and never notify the
 * RecyclerView themselves.
 */
package com.studio.advancemusic.editor.v6.sampler;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatDrawableManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.edjing.core.style.TextViewStyler;
import com.studio.advancemusic.editor.R;
import com.studio.advancemusic.editor.v6.reorder.ReorderController;
import com.studio.advancemusic.editor.v6.store.SamplePack;

import java.util.Collections;
import java.util.List;

class SamplerPackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ReorderController.ReorderCallback {
    private Context context;
    private List<SamplePack> packs;
    private boolean headerVisible;
    private int selectedTextColor;
    private int unselectedTextColor;
    /**
     * Compared by id in onBindViewHolder, so it must be set before any pack row is bound.
     */
    private SamplePack selectedPack;
    private final Drawable menuDrawable;
    private ItemTouchHelper mItemTouchHelper;
    private PackListener packListener;
    private ReorderListener reorderListener;

    SamplerPackAdapter(Context context, int pDeckIndex, List<SamplePack> packs, boolean headerVisible) {
        this.packs = packs;
        this.context = context;
        this.headerVisible = headerVisible;
        menuDrawable = loadDrawable(R.drawable.ic_menu);

        // Deck index 0 takes the deck A colour; any other value takes the deck B colour.
        int selectedTextColorId = pDeckIndex == 0 ? R.color.primary_color_deck_A : R.color.primary_color_deck_B;
        this.selectedTextColor = ContextCompat.getColor(context, selectedTextColorId);
        this.unselectedTextColor = ContextCompat.getColor(context, R.color.sample_pack_item_unselected);
    }


    /***************************/
    /** SamplerPackAdapter *****/
    /***************************/


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // View type 0 is what getItemViewType returns for position 0, the header.
        if (viewType == 0) {
            View headerView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.sampler_pack_list_header, parent, false);
            viewHolder = new HeaderViewHolder(headerView);
        } else {
            View packItemView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.platine_center_sampler_pack_item, parent, false);
            viewHolder = new PackViewHolder(packItemView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);

        if (type == 0) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            // The "new" badge follows headerVisible at each bind, so a change shows only after the
            // header is rebound.
            if (headerVisible) {
                headerHolder.newBadgeView.setVisibility(View.VISIBLE);
            } else {
                headerHolder.newBadgeView.setVisibility(View.GONE);
            }

        } else {
            PackViewHolder packItemHolder = (PackViewHolder) holder;
            // The header occupies position 0, so position 3 reads packs.get(2).
            SamplePack samplePack = packs.get(position - 1);

            // Matching by id rather than by reference lets a different SamplePack instance with
            // the same id still show as selected.
            boolean isSelected = samplePack.getId().equals(selectedPack.getId());
            updateTextColor(packItemHolder.nameView, isSelected);
            packItemHolder.nameView.setText(samplePack.getName());
            // The pack id is substituted into the %s placeholder to form the cover address.
            String imageUrl = "https://cdn.samplestore.example/v2/store/sample_pack/%s/cover";
            imageUrl = String.format(imageUrl, samplePack.getId());
            // The application context is passed so the image request is not tied to an activity;
            // the placeholder drawable shows until the cover arrives.
            com.bumptech.glide.Glide
                    .with(context.getApplicationContext())
                    .load(imageUrl)
                    .placeholder(R.drawable.sample_cover_placeholder)
                    .into(packItemHolder.coverView);
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty pack list still yields one row.
        return packs.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // A drop onto the header slot is ignored, keeping the header first.
        if (toPosition == 0) return;
        // Adapter position 0 is the header, so pack indices are shifted by one.
        fromPosition--;
        toPosition--;
        if (packs != null) {
            // Swapping neighbours one step at a time moves the dragged pack and shifts each pack
            // in between by one. For adapter positions 1 to 4, the indices become 0 to 3, and
            // swaps (0,1), (1,2), (2,3) leave the pack at index 3.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(packs, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(packs, i, i - 1);
                }
            }
            // Indices are shifted back to adapter positions for the notification.
            notifyItemMoved(fromPosition + 1, toPosition + 1);
        }
    }

    @Override
    public void onDragFinished() {
        if (reorderListener != null) {
            // The list passed already holds every move made during the drag.
            reorderListener.onPacksReordered(packs);
        }
    }


    /***************************/
    /** MVC Adapter APIs *******/
    /***************************/


    void setHeaderVisible(boolean headerVisible) {
        this.headerVisible = headerVisible;
    }

    void setSelectedPack(SamplePack pack) {
        selectedPack = pack;
    }

    void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    /**
     * Only the reference changes; the caller must refresh the RecyclerView for the new list to
     * show.
     */
    void setPacks(List<SamplePack> packs) {
        this.packs = packs;
    }

    void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.mItemTouchHelper = itemTouchHelper;
    }
    /*****************************/
    /** Listeners and Callbacks **/
    /*****************************/

    void setPackListener(PackListener packListener) {
        this.packListener = packListener;
    }

    public void setReorderListener(ReorderListener reorderListener) {
        this.reorderListener = reorderListener;
    }


    /***************************/
    /** Helpers ****************/
    /***************************/


    private Drawable loadDrawable(int drawableId) {
        AppCompatDrawableManager drawableManager = AppCompatDrawableManager.get();
        return drawableManager.getDrawable(context, drawableId);
    }

    private void updateTextColor(TextView textView, boolean isSelected) {
        if (isSelected) {
            textView.setTextColor(selectedTextColor);
            TextViewStyler.getInstance().applySelectedStyle(textView);
        } else {
            textView.setTextColor(unselectedTextColor);
            TextViewStyler.getInstance().applyUnselectedStyle(textView);
        }
    }


    /***************************/
    /** Nested Classes *********/
    /***************************/


    private class PackViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView coverView;

        PackViewHolder(View itemView) {
            super(itemView);
            coverView = (ImageView) itemView.findViewById(R.id.sampler_pack_cover);
            nameView = (TextView) itemView.findViewById(R.id.sampler_pack_name);
            // Field initializers run before the constructor body, so clickListener and
            // touchListener are already set here.
            itemView.setOnClickListener(clickListener);
            ImageView moveImage = (ImageView) itemView.findViewById(R.id.img_move_item);
            moveImage.setImageDrawable(menuDrawable);
            moveImage.setOnTouchListener(touchListener);
        }

        private final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (packListener != null) {
                    int position = getAdapterPosition();
                    // The adapter position is offset by the header to index the pack list.
                    SamplePack pack = packs.get(position - 1);
                    packListener.onPackClicked(pack);
                }
            }
        };

        private final View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mItemTouchHelper != null) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // The drag starts at once on touch-down on the handle, without waiting
                            // for a long press.
                            mItemTouchHelper.startDrag(PackViewHolder.this);
                            break;
                    }
                }
                // Returning false leaves the event unconsumed, so other handlers still receive it.
                return false;
            }
        };
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        View newBadgeView;

        HeaderViewHolder(View itemView) {
            super(itemView);
            // This badge is shown or hidden in onBindViewHolder from headerVisible.
            newBadgeView = itemView.findViewById(R.id.sampler_pack_header_new);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (packListener != null) {
                        packListener.onHeaderClicked();
                    }
                }
            });
        }
    }

    interface ReorderListener {
        void onPacksReordered(List<SamplePack> packs);
    }

    interface PackListener {
        void onHeaderClicked();
        void onPackClicked(SamplePack pack);
    }
}
