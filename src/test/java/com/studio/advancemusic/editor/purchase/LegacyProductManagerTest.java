/*
 * Checks that LegacyProductManager reads full-pack ownership from the in-app purchase table, calls
 * the ads manager once when it finds it, and keeps a stored flag that answers later without the
 * table.
 */
package com.studio.advancemusic.editor.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.djit.android.sdk.ads.core.AdsManager;
import com.studio.advancemusic.editor.purchase.storage.InAppDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LegacyProductManagerTest {
    /**
     * Counts calls to the ads manager's one method; each test instance starts at zero.
     */
    private int purchases;

    private LegacyProductManager build() {
        // The lambda implements AdsManager, so every call it receives increments purchases.
        AdsManager ads = () -> purchases++;
        return new LegacyProductManagerModule().provideLegacyProductManager(RuntimeEnvironment.getApplication(), ads);
    }

    @Test
    public void fullPackComesFromTheInAppTableAndIsCached() {
        LegacyProductManager manager = build();
        assertFalse(manager.isFullPackOwned());
        assertFalse(LegacyProductManager.readFullPackFlag(RuntimeEnvironment.getApplication()));

        SQLiteDatabase db = new InAppDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues incomplete = new ContentValues();
        incomplete.put("name", "fullpack");
        incomplete.put("token", "t0");
        db.insert("inapp", null, incomplete);
        // The first row has a name and a token but no acquiredKind, and does not count as a
        // purchase.
        assertFalse("a row without acquiredKind is no purchase", manager.isFullPackOwned());

        // Copies the first row's values and adds acquiredKind, making a second, complete row.
        ContentValues row = new ContentValues(incomplete);
        row.put("acquiredKind", "purchase");
        db.insert("inapp", null, row);
        db.close();

        assertTrue(manager.isFullPackOwned());
        // Finding ownership calls the ads manager exactly once.
        assertEquals(1, purchases);
        assertTrue(LegacyProductManager.readFullPackFlag(RuntimeEnvironment.getApplication()));

        // The cached flag answers without the table.
        RuntimeEnvironment.getApplication().deleteDatabase("edjingdjturntable.db");
        // A new manager still reports the full pack after the database is deleted, and the ads
        // manager is not called again.
        assertTrue(build().isFullPackOwned());
        assertEquals(1, purchases);
    }
}
