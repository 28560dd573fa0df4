/*
 * Hosts the store's fragments in the content frame: the DJ tools tab when the activity is first
 * created, replaced by the promo code screen when that menu item is picked.
 */
package com.studio.advancemusic.editor.v6.store;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.studio.advancemusic.editor.R;

/**
 * The store: the DJ tools tab, and the promo code screen from the options menu. The intent's
 * extras are the tab's arguments.
 */
public class StoreActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment that was already added, so
        // adding it only when there is no saved state avoids a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, StoreDjToolsFragment.newInstance(getIntent().getExtras()))
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_store, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_store_promocode) {
            // The back stack entry lets Back return from the promo code screen to the DJ tools
            // tab.
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, PromoCodeFragment.newInstance())
                    .addToBackStack(null)
                    .commit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
