/*
 * Holds the fixed effect data: letter ids grouped into lists, a map from each id to its
 * FxDefinition (name, icon drawable, layout and two flags), and a factory for the default
 * per-track FX entries. The static lookups getIconRes, getName and isToggleable all read the
 * effects map by id, so any id they receive must be one of its keys. Every collection here uses
 * double-brace initialization, an anonymous subclass whose instance initializer fills it once when
 * the class is loaded.
 */
package com.studio.advancemusic.editor.v6.fx;

import com.studio.advancemusic.editor.R;
import com.studio.advancemusic.editor.v6.fx.model.FX;
import com.studio.advancemusic.editor.v6.fx.model.FxDefinition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FxCatalog {
     /**
      * Twelve ids, F through Q in alphabetical order; effects holds definitions only for F to N of
      * these.
      */
     public static final List<String> rangeFtoQ = new ArrayList<String>() {
        {
            add("F");
            add("G");
            add("H");
            add("I");
            add("J");
            add("K");
            add("L");
            add("M");
            add("N");
            add("O");
            add("P");
            add("Q");
        }
    };

    /**
     * Ids A through E, the first five keys of effects.
     */
    public static final ArrayList<String> rangeAtoE = new ArrayList<String>() {{
        add("A");
        add("B");
        add("C");
        add("D");
        add("E");
    }};
    /**
     * Fixed orderings of four ids each, unlike the alphabetical ranges above.
     */
    public static final ArrayList<String> presetNHQG = new ArrayList<String>() {{
        add("N");
        add("H");
        add("Q");
        add("G");
    }};
    public static final ArrayList<String> presetILFK = new ArrayList<String>() {{
        add("I");
        add("L");
        add("F");
        add("K");
    }};

    /**
     * Keyed by the same letters the lists use, 14 entries from A to N. The last constructor flag
     * is true exactly for the six entries shown with platine_fx_grid_view (Echo, Flanger, Steel,
     * Gate, Phaser, Color noise), and the fourth flag is false for every entry.
     */
    public static final HashMap<String, FxDefinition> effects = new HashMap<String, FxDefinition>() {{
        put("A", new FxDefinition("Echo", R.drawable.ic__echo, R.layout.platine_fx_grid_view, false, true));
        put("B", new FxDefinition("Flanger", R.drawable.ic__flanger, R.layout.platine_fx_grid_view, false, true));
        put("C", new FxDefinition("Loop", R.drawable.ic_loop, R.layout.platine_fx_loop_view, false, false));
        put("D", new FxDefinition("Reverse", R.drawable.ic__reverse, R.layout.platine_fx_button_view, false, false));
        put("E", new FxDefinition("Hot Cue", R.drawable.ic_cue, R.layout.platine_fx_hot_cue_view, false, false));

        put("F", new FxDefinition("Filter", R.drawable.ic__filter, R.layout.platine_fx_filter_view, false, false));
        put("G", new FxDefinition("Roll", R.drawable.ic__roll, R.layout.fx_roll_view, false, false));
        put("H", new FxDefinition("Steel", R.drawable.ic__steel, R.layout.platine_fx_grid_view, false, true));
        put("I", new FxDefinition("Gate", R.drawable.ic__gate, R.layout.platine_fx_grid_view, false, true));
        put("J", new FxDefinition("Roll Filter", R.drawable.ic__roll_flt, R.layout.fx_roll_view, false, false));
        put("K", new FxDefinition("Double Beat", R.drawable.ic__dbl_flipping, R.layout.platine_fx_double_beat_view, false,false));
        put("L", new FxDefinition("Phaser", R.drawable.ic__phaser,R.layout.platine_fx_grid_view, false, true));
        put("M", new FxDefinition("Beatgrid", R.drawable.ic__beatgrid,R.layout.platine_fx_beatgrid_view, false, false));
        put("N", new FxDefinition("Color noise", R.drawable.ic__color_noise,R.layout.platine_fx_grid_view, false, true));
    }};

    /**
     * Builds new FX objects on each call, so changes to one returned list do not touch another. It
     * adds 14 entries with second argument 0 under TR 1, then the same 14 ids with 1 under TR 2,
     * 28 in total. Within each block only A gets true as the third argument, and the last argument
     * runs 0, 1, 2, then 4 to 14, skipping 3.
     */
    public static final ArrayList<FX> createFxList() {
        ArrayList<FX> fxList = new ArrayList<FX>();
        // TR 1
        fxList.add(new FX("A", 0, true, 0));
        fxList.add(new FX("B", 0, false, 1));
        fxList.add(new FX("C", 0, false, 2));
        fxList.add(new FX("D", 0, false, 4));
        fxList.add(new FX("E", 0, false, 5));

        fxList.add(new FX("F", 0, false, 6));
        fxList.add(new FX("G", 0, false, 7));
        fxList.add(new FX("H", 0, false, 8));
        fxList.add(new FX("M", 0, false, 9));
        fxList.add(new FX("N", 0, false, 10));

        fxList.add(new FX("K", 0, false, 11));
        fxList.add(new FX("L", 0, false, 12));
        fxList.add(new FX("I", 0, false, 13));
        fxList.add(new FX("J", 0, false, 14));

        // TR 2
        fxList.add(new FX("A", 1, true, 0));
        fxList.add(new FX("B", 1, false, 1));
        fxList.add(new FX("C", 1, false, 2));
        fxList.add(new FX("D", 1, false, 4));
        fxList.add(new FX("E", 1, false, 5));

        fxList.add(new FX("F", 1, false, 6));
        fxList.add(new FX("G", 1, false, 7));
        fxList.add(new FX("H", 1, false, 8));
        fxList.add(new FX("M", 1, false, 9));
        fxList.add(new FX("N", 1, false, 10));

        fxList.add(new FX("K", 1, false, 11));
        fxList.add(new FX("L", 1, false, 12));
        fxList.add(new FX("I", 1, false, 13));
        fxList.add(new FX("J", 1, false, 14));
        return fxList;
    }

    /**
     * Throws NullPointerException when fxId is not a key of effects, because get returns null and
     * the getter is called on it; getName and isToggleable below behave the same way.
     */
    public static int getIconRes(String fxId) {
        return effects.get(fxId).getIconRes();
    }

    public static String getName(String fxId) {
        return effects.get(fxId).getName();
    }

    public static boolean isToggleable(String fxId) {
        return effects.get(fxId).isToggleable();
    }
}
