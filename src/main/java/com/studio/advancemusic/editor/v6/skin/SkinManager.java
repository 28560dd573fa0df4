/*
 * Builds every skin palette once, in a fixed order with the default first, then restores the
 * current skin by the id saved in the default shared preferences. setCurrentSkin saves the new id
 * and tells every registered listener. getPalette and getCurrentSkin return the same object.
 */
package com.studio.advancemusic.editor.v6.skin;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.SparseIntArray;

import com.studio.advancemusic.editor.R;
import com.studio.advancemusic.editor.v6.store.EffectAndSkinLists;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the skins, the default one and one per store skin, and the current one, which is kept in
 * the default preferences. Listeners hear when the current skin changes.
 */
public class SkinManager {

    public static final String DEFAULT_SKIN = "skin.default";
    private static final String KEY_CURRENT_SKIN = "SkinManager.key.CURRENT_SKIN";

    private final SharedPreferences preferences;
    private final List<SkinPalette> skins = new ArrayList<>();
    private final List<OnSkinChangedListener> listeners = new ArrayList<>();
    private SkinPalette currentSkin;

    public interface OnSkinChangedListener {
        void onSkinChanged(SkinPalette skinPalette);
    }

    public SkinManager(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        skins.add(createPalette(DEFAULT_SKIN, R.color.primary_color_deck_A, R.color.primary_color_deck_B));
        // Row i holds the deck A and deck B colours for SKIN_IDS entry i, so SKIN_IDS must have no
        // more than four ids or the loop below runs past this table.
        int[][] storeColors = {
                {R.color.skin_diamond_deck_a, R.color.skin_diamond_deck_b},
                {R.color.skin_gold_deck_a, R.color.skin_gold_deck_b},
                {R.color.skin_metal_deck_a, R.color.skin_metal_deck_b},
                {R.color.skin_neon_deck_a, R.color.skin_neon_deck_b}};
        for (int i = 0; i < EffectAndSkinLists.SKIN_IDS.size(); i++) {
            skins.add(createPalette(EffectAndSkinLists.SKIN_IDS.get(i), storeColors[i][0], storeColors[i][1]));
        }
        // If no id was saved, or the saved id is no longer in the list, findSkin falls back to the
        // default skin.
        currentSkin = findSkin(preferences.getString(KEY_CURRENT_SKIN, DEFAULT_SKIN));
    }

    private static SkinPalette createPalette(String id, int deckA, int deckB) {
        SparseIntArray resources = new SparseIntArray();
        // Each palette maps the deck A keys to the skin's deck A colour and the deck B keys to its
        // deck B colour; every other key gets the same resource in all skins.
        for (int key : new int[]{1, 101, 102, 103, 711, 803}) {
            resources.put(key, deckA);
        }
        for (int key : new int[]{2, 104, 105, 106, 712, 804}) {
            resources.put(key, deckB);
        }
        resources.put(208, R.drawable.animation_play_button_deck_a);
        resources.put(209, R.drawable.animation_play_button_deck_b);
        resources.put(504, R.color.skin_panel_background);
        resources.put(505, R.drawable.bg_sampler_button_next_deck_a);
        resources.put(506, R.drawable.bg_sampler_button_next_deck_b);
        resources.put(709, R.drawable.bg_fx_lock_btn_deck_a);
        resources.put(710, R.drawable.bg_fx_lock_btn_deck_b);
        resources.put(801, R.color.skin_automix_background);
        resources.put(805, R.color.skin_automix_decks_background);
        return new SkinPalette(id, resources);
    }

    public List<SkinPalette> getSkins() {
        return skins;
    }

    public SkinPalette getPalette() {
        return currentSkin;
    }

    public SkinPalette getCurrentSkin() {
        return currentSkin;
    }

    public void setCurrentSkin(SkinPalette skin) {
        // This is a reference comparison, so passing the current palette again neither writes the
        // preference nor notifies listeners.
        if (skin == currentSkin) {
            return;
        }
        currentSkin = skin;
        // apply() writes the preference without blocking the caller, and the saved id picks the
        // skin again on the next construction.
        preferences.edit().putString(KEY_CURRENT_SKIN, skin.getId()).apply();
        // Looping over a copy lets a listener add or remove listeners inside onSkinChanged without
        // disturbing this loop.
        for (OnSkinChangedListener listener : new ArrayList<>(listeners)) {
            listener.onSkinChanged(skin);
        }
    }

    public void addListener(OnSkinChangedListener listener) {
        // Duplicates are ignored, so a listener that registers twice is still told only once per
        // change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnSkinChangedListener listener) {
        listeners.remove(listener);
    }

    private SkinPalette findSkin(String id) {
        for (SkinPalette skin : skins) {
            if (skin.getId().equals(id)) {
                return skin;
            }
        }
        // Index 0 is always the default skin, because the constructor adds it first.
        return skins.get(0);
    }
}
