/*
 * Declares only the callback that a drag-reorder source reports to; the outer interface has no
 * methods of its own.
 */
package com.studio.advancemusic.editor.v6.reorder;

/**
 * Reordering of a list by dragging its items.
 */
public interface ReorderController {

    /** Told of each move while a drag goes on, then once when it ends. */
    interface ReorderCallback {
        void onItemMoved(int fromPosition, int toPosition);

        void onDragFinished();
    }
}
