/*
 * Holds a snapshot of the device's music tracks. refresh queries MediaStore and swaps in a new
 * list, which getTracks then returns.
 */
package com.studio.advancemusic.editor.library;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The music on the device, as MediaStore lists it; refresh() reads it again.
 */
public class MediaLibraryManager {

    private final Context context;
    /**
     * Empty until the first refresh.
     */
    private List<Track> tracks = new ArrayList<>();

    public static class Track {
        public final String title;
        public final String artist;
        public final String path;

        Track(String title, String artist, String path) {
            this.title = title;
            this.artist = artist;
            this.path = path;
        }
    }

    public MediaLibraryManager(Context context) {
        // Keeps the application context, so an activity passed in is not held.
        this.context = context.getApplicationContext();
    }

    public void refresh() {
        List<Track> found = new ArrayList<>();
        // The projection order fixes the column indices read below: 0 is title, 1 is artist and 2
        // is path. Rows flagged as not music are left out, and results come sorted by title.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA},
                MediaStore.Audio.Media.IS_MUSIC + " != ?", new String[]{"0"}, MediaStore.Audio.Media.TITLE);
        // A null cursor leaves the new list empty.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                found.add(new Track(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
            cursor.close();
        }
        // Replaced whole, so a list obtained earlier keeps its old contents.
        tracks = found;
    }

    public List<Track> getTracks() {
        // Returns the held list itself, not a copy.
        return tracks;
    }
}
