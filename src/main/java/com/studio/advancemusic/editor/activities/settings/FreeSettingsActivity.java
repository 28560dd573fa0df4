/*
 * Shows the settings as a preference fragment that fills the activity's content area. The fragment
 * injects itself from the application's component and then loads the preferences_settings XML.
 */
package com.studio.advancemusic.editor.activities.settings;

import android.os.Bundle;

import com.edjing.core.settings.BaseSettingsFragment;
import com.studio.advancemusic.editor.R;
import com.studio.advancemusic.editor.activities.base.ConfiguredActivity;
import com.studio.advancemusic.editor.config.AppComponent;
import com.studio.advancemusic.editor.config.AppComponentImpl;
import com.studio.advancemusic.editor.config.EdjingApp;
import com.studio.advancemusic.editor.productmanager.ProductManager;

/**
 * The settings screen: the audio settings that the loading screen reads back.
 */
public class FreeSettingsActivity extends ConfiguredActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the earlier fragment. A new one is added
        // only on first creation, so copies never stack up.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new FreeSettingsFragment())
                    .commit();
        }
    }

    /**
     * Left empty because the fragment does its own injection in its onCreate.
     */
    @Override
    protected void setAppConfig(AppComponent appComponent) {
    }

    public static class FreeSettingsFragment extends BaseSettingsFragment {

        ProductManager productManager;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ((AppComponentImpl) EdjingApp.getInstance(getActivity()).getAppComponent()).injectFreeSettings(this);
            // Runs after injection, so the fragment's field is already set when the preferences
            // are added.
            addPreferencesFromResource(R.xml.preferences_settings);
        }
    }
}
