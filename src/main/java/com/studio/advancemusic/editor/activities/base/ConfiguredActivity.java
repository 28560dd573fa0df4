/*
 * Pulls the application-wide component from the app singleton in onCreate, right after the
 * framework's own creation step, and passes it to the subclass through setAppConfig so that
 * dependencies are in place before the subclass's own onCreate code runs.
 */
package com.studio.advancemusic.editor.activities.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.studio.advancemusic.editor.config.AppComponent;
import com.studio.advancemusic.editor.config.EdjingApp;

/**
 * Base activity that hands the application component to its subclasses on creation.
 */
public abstract class ConfiguredActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppComponent appComponent = EdjingApp.getInstance(this).getAppComponent();
        setAppConfig(appComponent);
    }

    /**
     * Runs once for each onCreate; subclass onCreate code that comes after super.onCreate may rely
     * on what this stored.
     */
    protected abstract void setAppConfig(AppComponent appComponent);
}
