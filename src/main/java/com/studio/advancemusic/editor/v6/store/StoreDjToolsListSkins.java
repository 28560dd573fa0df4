/*
 * Store section for skins: gives the base section its title and EffectAndSkinLists.SKIN_IDS, the
 * same ids SkinManager builds its store skins from.
 */
package com.studio.advancemusic.editor.v6.store;

import android.content.Context;
import android.util.AttributeSet;

import com.studio.advancemusic.editor.R;

import java.util.List;

/**
 * The skins of the store.
 */
public class StoreDjToolsListSkins extends StoreDjToolsSection {

    public StoreDjToolsListSkins(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    int getTitle() {
        return R.string.store_dj_tools_skins;
    }

    @Override
    List<String> getProductIds() {
        return EffectAndSkinLists.SKIN_IDS;
    }
}
