/*
 * Supplies one store section with its title and a single product id; the base section's setup
 * turns them into a title row and one owned-or-locked row.
 */
package com.studio.advancemusic.editor.v6.store;

import android.content.Context;
import android.util.AttributeSet;

import com.studio.advancemusic.editor.R;

import java.util.Collections;
import java.util.List;

/**
 * Precueing, listening to a deck before the crowd hears it.
 */
public class StoreDjToolsPrecueing extends StoreDjToolsSection {

    public StoreDjToolsPrecueing(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    int getTitle() {
        return R.string.store_dj_tools_precueing;
    }

    @Override
    List<String> getProductIds() {
        // A one-element list gives exactly one product row under the title.
        return Collections.singletonList(DjToolsStore.PRECUEING_PRODUCT);
    }
}
