/*
 * Holds the store's effect and skin ids in two static lists that are filled once, when the class
 * loads: twelve effect ids with the "fx." prefix and four skin ids with the "skin." prefix.
 */
package com.studio.advancemusic.editor.v6.store;

import java.util.ArrayList;
import java.util.List;

/**
 * Ids of the effects and of the skins present in the store.
 */
public class EffectAndSkinLists {
    public static final List<String> EFFECT_IDS;
    public static final List<String> SKIN_IDS;

    static {
        // Each list is an ArrayList, so its order is the order of the add calls.
        EFFECT_IDS = new ArrayList<String>();
        EFFECT_IDS.add("fx.gate");
        EFFECT_IDS.add("fx.bandpass");
        EFFECT_IDS.add("fx.bandstop");
        EFFECT_IDS.add("fx.beatgrid");
        EFFECT_IDS.add("fx.doublebeat");
        EFFECT_IDS.add("fx.filter");
        EFFECT_IDS.add("fx.phaser");
        EFFECT_IDS.add("fx.reverb");
        EFFECT_IDS.add("fx.rollfilter");
        EFFECT_IDS.add("fx.roll");
        EFFECT_IDS.add("fx.steel");
        EFFECT_IDS.add("fx.colornoise");

        // The skin list is filled after the effect list, in the same static block.
        SKIN_IDS = new ArrayList<String>();
        SKIN_IDS.add("skin.diamond");
        SKIN_IDS.add("skin.gold");
        SKIN_IDS.add("skin.metal");
        SKIN_IDS.add("skin.neon");
    }
}
