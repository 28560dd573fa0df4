/*
 * Turns ItemTouchHelper drag steps into ReorderController callbacks: each slot-to-slot move is
 * reported with both adapter positions, and the end of the gesture is reported once.
 */
package com.studio.advancemusic.editor.v6.touch;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.studio.advancemusic.editor.v6.reorder.ReorderController;

/**
 * Moves list items up and down. Drags start from an item's handle (ItemTouchHelper.startDrag),
 * not from a long press; nothing is swiped.
 */
public class ReorderTouchCallback extends ItemTouchHelper.Callback {

    private final ReorderController.ReorderCallback callback;

    public ReorderTouchCallback(ReorderController.ReorderCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Swipe flags are 0, so the helper never swipes and onSwiped is never reached.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        // Called once per slot crossed, so a long drag yields several moves between neighbouring
        // positions; returning true tells the helper the move took effect so it keeps tracking the
        // dragged item.
        callback.onItemMoved(from.getAdapterPosition(), to.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // clearView runs when the dragged item is released, so onDragFinished follows the last
        // onItemMoved of that drag.
        callback.onDragFinished();
    }
}
