/*
 * Gives lazily created single access to the purchase SQLite database, and guards each span from
 * open to close with a fair ReentrantLock.
 */
package com.studio.advancemusic.editor.purchase.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class InAppDatabase {

    private static InAppDatabase instance = null;

    private SQLiteDatabase database = null;
    private InAppDatabaseHelper helper = null;

    private Lock lock;

    public static InAppDatabase getInstance(Context context) {
        // After the first call, the context passed in is ignored and the first instance is
        // returned.
        if (instance == null) {
            instance = new InAppDatabase(context);
        }

        return instance;
    }

    private InAppDatabase(Context context) {
        helper = new InAppDatabaseHelper(context);
        lock = new ReentrantLock(true);
    }

    public void open() {
        // The lock is taken before opening, so a second thread's open waits until the first thread
        // calls close. Close must run on the thread that opened, because ReentrantLock.unlock from
        // any other thread throws IllegalMonitorStateException.
        lock.lock();
        database = helper.getWritableDatabase();
    }

    public void close() {
        if (database != null) {
            database.close();
        }
        if (lock != null) {
            lock.unlock();
        }
    }

    public Cursor query(String table, String[] columns) {
        return database.query(table, columns, null, null, null, null, null);
    }
}
