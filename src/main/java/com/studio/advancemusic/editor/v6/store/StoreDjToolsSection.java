/*
 * Builds a vertical list of text rows for one group of store products: a subclass supplies the
 * title resource and the product ids, and setup asks the given DjToolsStore whether each id is
 * owned. It then adds a coloured row per product below a title row. Calling setup again rebuilds
 * every row from the store's current state.
 */
package com.studio.advancemusic.editor.v6.store;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.studio.advancemusic.editor.R;

import java.util.List;

/**
 * A section of the DJ tools tab: its title, then one row per product, owned or locked.
 */
abstract class StoreDjToolsSection extends LinearLayout {

    StoreDjToolsSection(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * A string resource id, resolved with the view's context in setup.
     */
    abstract int getTitle();

    abstract List<String> getProductIds();

    public void setup(DjToolsStore store) {
        // Clears earlier rows so a repeated setup does not append a second copy of the list.
        removeAllViews();
        addRow(getContext().getString(getTitle()), R.color.store_title_text);
        for (String id : getProductIds()) {
            // Shows the part after the first dot, so "a.b.c" shows "b.c"; an id without a dot
            // shows whole, because indexOf gives -1 and substring(0) keeps everything.
            String name = id.substring(id.indexOf('.') + 1);
            boolean owned = store.isOwned(id);
            addRow(getContext().getString(owned ? R.string.store_item_owned : R.string.store_item_locked, name),
                    owned ? R.color.store_owned_text : R.color.store_locked_text);
        }
    }

    private void addRow(String text, int color) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextColor(ContextCompat.getColor(getContext(), color));
        // These values are raw pixels, as setPadding takes them.
        row.setPadding(16, 8, 16, 8);
        addView(row);
    }
}
