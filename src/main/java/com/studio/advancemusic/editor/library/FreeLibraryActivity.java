/*
 * Builds a plain list screen from the media library manager's current tracks, one text row each. A
 * tap loads that track's file into the first controller of the requested deck and closes the
 * screen.
 */
package com.studio.advancemusic.editor.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.djit.android.sdk.soundsystem.library.deck.SSDeck;
import com.studio.advancemusic.editor.config.EdjingApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's music; choosing a track loads it on the deck the library was opened for.
 */
public class FreeLibraryActivity extends AppCompatActivity {

    private static final String EXTRA_DECK_ID = "FreeLibraryActivity.EXTRA_DECK_ID";

    /**
     * Puts the deck id into the intent, where onCreate reads it back.
     */
    public static void startForDeck(Activity activity, int deckId) {
        activity.startActivity(new Intent(activity, FreeLibraryActivity.class).putExtra(EXTRA_DECK_ID, deckId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, deck 0 is used.
        final int deckId = getIntent().getIntExtra(EXTRA_DECK_ID, 0);
        // Read as is and not refreshed here, so the list stays empty until refresh has run
        // somewhere.
        final List<MediaLibraryManager.Track> tracks =
                EdjingApp.getInstance(this).getAppComponent().getMediaLibraryManager().getTracks();
        List<String> titles = new ArrayList<>();
        for (MediaLibraryManager.Track track : tracks) {
            // The row text is the title alone when artist is null. Otherwise, title "Intro" with
            // artist "Band" gives "Intro - Band".
            titles.add(track.artist != null ? track.title + " - " + track.artist : track.title);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows were built in the same order as tracks, so the clicked position indexes
                // tracks directly.
                SSDeck.getInstance().getDeckControllersForId(deckId).get(0).loadFile(tracks.get(position).path);
                finish();
            }
        });
        setContentView(list);
    }
}
