/*
 * Creates the version-1 SQLite file that holds the inapp table of purchase records.
 */
package com.studio.advancemusic.editor.purchase.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class InAppDatabaseHelper extends SQLiteOpenHelper {

    public InAppDatabaseHelper(Context context) {
        super(context, "edjingdjturntable.db", null, 1);
    }

    @Override public void onCreate(SQLiteDatabase db) {
        // The stored column order differs from the columns array in LegacyProductManager, but
        // queries name their columns, so cursor order follows the query rather than this schema.
        db.execSQL("CREATE TABLE inapp(_id integer primary key autoincrement, token TEXT, name TEXT, acquiredKind TEXT);");
    }

    @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
}
