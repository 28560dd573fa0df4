/*
 * Static helpers over the fx database through cupboard. seed fills the FX table from FxCatalog
 * when it holds no row, then returns one deck's rows; updateFxSelection rewrites only isSelected
 * on rows matching an fx id and deck.
 */
package com.studio.advancemusic.editor.v6.fx.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.studio.advancemusic.editor.v6.fx.FxCatalog;
import com.studio.advancemusic.editor.v6.fx.db.FxDatabaseOpener;
import com.studio.advancemusic.editor.v6.fx.model.FX;

import java.util.List;

import static nl.qbusict.cupboard.CupboardFactory.cupboard;

/**
 * Reads and writes the decks' effects. The first read stores FxCatalog's list.
 */
public class FxDatabaseSeeder {

    /**
     * The deck's effects in position order.
     */
    public static List<FX> seed(Context context, int deckId) {
        SQLiteDatabase db = FxDatabaseOpener.getInstance(context).getDatabase();
        // The check looks for any row of any deck, so the catalogue is written only while the
        // table is empty.
        if (cupboard().withDatabase(db).query(FX.class).get() == null) {
            cupboard().withDatabase(db).put(FxCatalog.createFxList());
        }
        return cupboard().withDatabase(db).query(FX.class)
                .withSelection("deckId = ?", String.valueOf(deckId))
                .orderBy("position ASC")
                .list();
    }

    public static void updateFxSelection(Context context, String fxId, int deckId, boolean selected) {
        ContentValues values = new ContentValues(1);
        // Only this column is written, so the row's other stored fields stay unchanged.
        values.put("isSelected", selected);
        cupboard().withDatabase(FxDatabaseOpener.getInstance(context).getDatabase())
                .update(FX.class, values, "fxId = ? AND deckId = ?", fxId, String.valueOf(deckId));
    }
}
