/*
 * Keeps the per-deck order of sample packs as SamplerPosition rows stored through Cupboard, and a
 * "new" pastille flag in the default shared preferences. Each pack gets two rows, one per deck
 * index 0 and 1, so the row count is twice the pack count, and addSamplePack relies on that to
 * place a new pack last. getPositions reads one deck's rows sorted by position, and updatePosition
 * rewrites a single row's position. Dismissing the pastille clears the flag and calls every
 * registered PastilleListener.
 */
package com.studio.advancemusic.editor.v6.sampler;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.studio.advancemusic.editor.v6.fx.db.FxDatabaseOpener;

import java.util.ArrayList;
import java.util.List;

public class SamplerPackListManager {
    private SharedPreferences preferences;
    private final List<PastilleListener> listeners = new ArrayList<>();
    private Context context;
    /**
     * A missing key reads as true, so the pastille shows until it is dismissed once.
     */
    private static final String PREFERENCE_KEY = "SamplerPackListManager.key.DISPLAY_NEW_PASTILLE";

    public SamplerPackListManager(Context context) {
        this.context = context.getApplicationContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    boolean isPastilleVisible() {
        return preferences.getBoolean(PREFERENCE_KEY, true);
    }

    public void dismissPastille() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PREFERENCE_KEY, false);
        // apply writes to disk asynchronously but updates the in-memory value at once, so
        // isPastilleVisible returns false right after this.
        editor.apply();
        notifyListeners();
    }

    public void insertDefaultPositions(SQLiteDatabase pDb) {
        String packId = SamplerData.DEFAULT_PACK.getId();
        // The default pack gets position 0 on both decks, working on the database handed in rather
        // than on the shared opener.
        SamplerPosition positionZero = new SamplerPosition(0, packId, 0);
        SamplerPosition positionOne = new SamplerPosition(1, packId, 0);
        nl.qbusict.cupboard.CupboardFactory.cupboard().withDatabase(pDb).put(positionZero);
        nl.qbusict.cupboard.CupboardFactory.cupboard().withDatabase(pDb).put(positionOne);
    }

    public void addSamplePack(String packId) {
        SQLiteDatabase db = FxDatabaseOpener.getInstance(this.context).getDatabase();
        // Each pack is stored once per deck, so half the rows give the pack count.
        int position = (int) DatabaseUtils.queryNumEntries(db, SamplerPosition.class.getSimpleName()) / 2;
        SamplerPosition posA = new SamplerPosition(0, packId, position);
        SamplerPosition posB = new SamplerPosition(1, packId, position);
        nl.qbusict.cupboard.CupboardFactory.cupboard().withDatabase(db).put(posA);
        nl.qbusict.cupboard.CupboardFactory.cupboard().withDatabase(db).put(posB);
    }


    /*********************/
    /** MVC model APIS ***/
    /*********************/


    List<SamplerPosition> getPositions(int deckId) {
        ArrayList<SamplerPosition> positions = new ArrayList<>();
        nl.qbusict.cupboard.QueryResultIterable<SamplerPosition> query = null;
        try {
            SQLiteDatabase database = FxDatabaseOpener.getInstance(context).getDatabase();
            query = nl.qbusict.cupboard.CupboardFactory.cupboard()
                    .withDatabase(database)
                    .query(SamplerPosition.class)
                    .withSelection("deckId = ?", new String[]{Integer.toString(deckId)})
                    .orderBy("position ASC")
                    .query();

            // Rows are copied out so the cursor can be closed in the finally block, even if
            // iteration throws.
            for (SamplerPosition samplerPosition : query) {
                positions.add(samplerPosition);
            }
        } finally {
            if (query != null) {
                query.close();
            }
        }
        return positions;
    }

    long updatePosition(int pDeckId, String pSamplePackID, int pNewPosition) {
        ContentValues values = new ContentValues(1);
        values.put("position", pNewPosition);
        SQLiteDatabase database = FxDatabaseOpener.getInstance(context).getDatabase();
        // Only the position column changes, and only on the row matching both the pack id and the
        // deck; the count of updated rows is returned.
        return nl.qbusict.cupboard.CupboardFactory.cupboard().withDatabase(database).update(SamplerPosition.class, values, "samplePackId = ? AND deckId = ?", pSamplePackID, Integer.toString(pDeckId));
    }


    /****************************/
    /** Listeners and Callbacks */
    /****************************/


    private void notifyListeners() {
        // Listeners are called synchronously, on the thread that dismissed the pastille.
        for (PastilleListener listener : listeners) {
            listener.onPastilleChanged();
        }
    }

    boolean addListener(PastilleListener listener) {
        // A listener already registered is rejected and false is returned, so each listener is
        // notified once.
        if (listeners.contains(listener)) return false;
        return listeners.add(listener);
    }

    void removeListener(PastilleListener listener) {
        listeners.remove(listener);
    }

    interface PastilleListener {
        void onPastilleChanged();
    }
}
