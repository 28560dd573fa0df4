/*
 * Store section for effects: gives the base section its title and EffectAndSkinLists.EFFECT_IDS as
 * the products to show.
 */
package com.studio.advancemusic.editor.v6.store;

import android.content.Context;
import android.util.AttributeSet;

import com.studio.advancemusic.editor.R;

import java.util.List;

/**
 * The effects of the store.
 */
public class StoreDjToolsListFx extends StoreDjToolsSection {

    public StoreDjToolsListFx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    int getTitle() {
        return R.string.store_dj_tools_fx;
    }

    @Override
    List<String> getProductIds() {
        return EffectAndSkinLists.EFFECT_IDS;
    }
}
