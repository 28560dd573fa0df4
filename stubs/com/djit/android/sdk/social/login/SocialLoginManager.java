package com.djit.android.sdk.social.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the maker's social login SDK (not served): sign-in services are not rebuilt. An
 * email that has an '@' is registered (kept in private preferences; registering it again answers
 * error 3, already registered); an email without one answers error 2; Facebook and Google answer
 * error 1, unreachable. Listeners hear the answer on the main thread.
 */
public class SocialLoginManager {
    private static final String NETWORK_EMAIL = "unreliable";
    private final Context context;
    private final List<Listener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface Listener {
        void onLoggedIn(String network);

        void onLoginError(String network, int errorCode);

        void onLoginCancelled(String network);
    }

    public SocialLoginManager(Context context, boolean debug, String appName, String[] appIds) {
        this.context = context.getApplicationContext();
    }

    public void initialize() {
    }

    public void release() {
        listeners.clear();
    }

    public void registerListener(Listener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(Listener listener) {
        listeners.remove(listener);
    }

    public void loginWithFacebook(Activity activity) {
        notifyError("facebook", 1);
    }

    public void loginWithGoogle(Activity activity) {
        notifyError("google", 1);
    }

    public void registerWithEmail(Context context, String email, String appName, String[] appIds) {
        if (email == null || !email.contains("@")) {
            notifyError(NETWORK_EMAIL, 2);
            return;
        }
        SharedPreferences prefs = this.context.getSharedPreferences("SocialLoginManager", Context.MODE_PRIVATE);
        Set<String> emails = new HashSet<>(prefs.getStringSet("emails", new HashSet<String>()));
        if (!emails.add(email)) {
            notifyError(NETWORK_EMAIL, 3);
            return;
        }
        prefs.edit().putStringSet("emails", emails).apply();
        handler.post(() -> {
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onLoggedIn(NETWORK_EMAIL);
            }
        });
    }

    /** No sign-in screen is ever started, so no result is this manager's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    private void notifyError(String network, int errorCode) {
        handler.post(() -> {
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onLoginError(network, errorCode);
            }
        });
    }
}
