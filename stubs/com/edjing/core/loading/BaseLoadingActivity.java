package com.edjing.core.loading;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.djit.android.sdk.soundsystem.library.soundsystem.SoundSystem;
import com.edjing.core.settings.AudioSettings;
import com.edjing.core.views.PermissionOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's core library (not served): the loading screen's base. It shows
 * getLayoutId(), asks for the required permissions (a denial calls onPermissionsDenied, a later
 * grant onPermissionsGranted), then loads the audio settings, saves them back, hands them to the
 * sound system and calls onLoadingFinished().
 */
public abstract class BaseLoadingActivity extends AppCompatActivity {
    private static final int REQUEST_PERMISSIONS = 1;

    protected long creationTime;

    protected final PermissionOverlay.Callback permissionCallback = () ->
            ActivityCompat.requestPermissions(this, getRequiredPermissions(), REQUEST_PERMISSIONS);

    protected abstract int getLayoutId();

    protected abstract void saveSettings(SharedPreferences.Editor prefsEditor, AudioSettings audioSettings);

    protected abstract AudioSettings getDefaultSettings();

    protected abstract AudioSettings loadSettings();

    protected abstract void onLoadingFinished();

    protected abstract String[] getRequiredPermissions();

    public abstract void onPermissionsDenied(String[] permissions);

    public abstract void onPermissionsGranted();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        creationTime = System.currentTimeMillis();
        setContentView(getLayoutId());
        if (deniedPermissions().length == 0) {
            new Handler(Looper.getMainLooper()).post(this::load);
        } else {
            permissionCallback.onRequestPermissions();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String[] denied = deniedPermissions();
        if (denied.length > 0) {
            onPermissionsDenied(denied);
        } else {
            onPermissionsGranted();
            load();
        }
    }

    private String[] deniedPermissions() {
        List<String> denied = new ArrayList<>();
        for (String permission : getRequiredPermissions()) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied.toArray(new String[0]);
    }

    private void load() {
        AudioSettings settings = loadSettings();
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        saveSettings(editor, settings);
        editor.apply();
        SoundSystem.getInstance().setAudioSettings(settings);
        onLoadingFinished();
    }
}
