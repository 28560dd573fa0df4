/*
 * A process-wide SQLiteOpenHelper for fx.db, kept in a static field and rebuilt only when asked
 * with a different application context. The static block registers FX and SamplerPosition with
 * cupboard before any instance exists, so onCreate can create both tables and onUpgrade can extend
 * them; onCreate then has SamplerPackListManager write its default positions into the same open
 * database.
 */
package com.studio.advancemusic.editor.v6.fx.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.studio.advancemusic.editor.v6.fx.model.FX;
import com.studio.advancemusic.editor.v6.sampler.SamplerPackListManager;
import com.studio.advancemusic.editor.v6.sampler.SamplerPosition;

import static nl.qbusict.cupboard.CupboardFactory.cupboard;

/**
 * The fx database: the decks' effects and the sample packs' positions, as cupboard tables. On
 * creation the default pack takes the first position of both decks.
 */
public class FxDatabaseOpener extends SQLiteOpenHelper {

    private static FxDatabaseOpener instance;

    static {
        cupboard().register(FX.class);
        cupboard().register(SamplerPosition.class);
    }

    private final Context context;

    private FxDatabaseOpener(Context context) {
        super(context, "fx.db", null, 1);
        this.context = context;
    }

    /** One opener per application. */
    public static synchronized FxDatabaseOpener getInstance(Context context) {
        // Comparing against the application context, not the caller's, lets every activity share
        // one instance without the opener holding an activity.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new FxDatabaseOpener(context.getApplicationContext());
        }
        return instance;
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        cupboard().withDatabase(db).createTables();
        new SamplerPackListManager(context).insertDefaultPositions(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        cupboard().withDatabase(db).upgradeTables();
    }
}
