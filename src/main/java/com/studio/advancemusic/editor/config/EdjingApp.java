/*
 * Sets up the app at process start. It stores itself in a static, builds the component, injects
 * its own fields and initializes the sampler manager. It then registers lifecycle callbacks that
 * acquire the pauser on each activity start and release it on each stop. Static and instance
 * accessors then expose the component and device facts.
 */
package com.studio.advancemusic.editor.config;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;

import com.edjing.core.app.BaseApplication;
import com.studio.advancemusic.editor.purchase.LegacyProductManager;
import com.studio.advancemusic.editor.v6.sampler.SamplerPackListManager;
import com.studio.advancemusic.editor.v6.store.PurchaseManager;

/**
 * The application. It builds the app component, injects itself, starts the sampler and makes
 * every visible activity a user of the PlaybackPauser.
 */
public class EdjingApp extends BaseApplication {

    /**
     * Set in onCreate. isLowEndDevice reads it and throws a NullPointerException if called before
     * then.
     */
    private static EdjingApp instance;

    PurchaseManager purchaseManager;
    LegacyProductManager appInitializer;
    SamplerPackListManager samplerPackListManager;

    private AppComponent appComponent;

    /**
     * Casts the application context, so this works only while EdjingApp is the declared
     * application class.
     */
    public static EdjingApp getInstance(Context context) {
        return (EdjingApp) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The component must exist before the injection and the sampler call below, which both go
        // through it.
        appComponent = AppComponentImpl.builder().setEdjingAppModule(new EdjingAppModule(this)).build();
        appComponent.injectApp(this);
        appComponent.getSamplerManager().initialize();
        // Starts and stops pair up per activity. For example, A starts (acquire), B starts
        // (acquire), A stops (release): one acquire is still held while B is visible.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                appComponent.getPauser().acquire();
            }

            @Override
            public void onActivityStopped(Activity activity) {
                appComponent.getPauser().release();
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Whether the old full pack is owned, which stops the tracking of TrackingGate.
     */
    public boolean isInitialized() {
        // Relies on injectApp having set appInitializer. Before onCreate this field is null and
        // the call throws.
        return appInitializer.isFullPackOwned();
    }

    public static boolean isLowEndDevice() {
        return ((ActivityManager) instance.getSystemService(Context.ACTIVITY_SERVICE)).isLowRamDevice();
    }
}
