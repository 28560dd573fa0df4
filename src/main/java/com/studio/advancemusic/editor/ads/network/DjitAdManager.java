/*
 * Loads interstitials from the djit ad network and routes their events. loadInterstitial marks
 * djit as the current network, stores the analytics source and a weakly held listener, then starts
 * a request wired to one click listener and one load listener. Those listeners log each event to
 * eventLogger, open a store or URL on clicks, and notify the listener on a(String, ad).
 * currentNetwork is shared state: loadInterstitial and eventLogger's a(...) callback set it, while
 * j_, k_ and clearNetwork clear it.
 */
package com.studio.advancemusic.editor.ads.network;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.djit.android.sdk.end.a.b_2;
import com.djit.android.sdk.end.a.i;
import com.djit.android.sdk.end.a.j;
import com.djit.android.sdk.end.a.k;
import com.djit.android.sdk.end.djitads.s;
import com.djit.android.sdk.end.djitads.u;
import com.djit.android.sdk.end.events.f_2;
import com.studio.advancemusic.editor.v6.store.StoreActivity;

import java.lang.ref.WeakReference;

public final class DjitAdManager {

  private static final String DJIT_NETWORK = "djit-ad-network";

  private static DjitAdManager instance;

  /**
   * Creates the single instance on the first call and ignores the context passed on later calls.
   * Only the application context is kept, so no activity is retained.
   */
  public static DjitAdManager getInstance(Context context) {
    if (instance == null) {
      instance = new DjitAdManager(context);
    }

    return instance;
  }

  private Context appContext;
  private final com.djit.android.sdk.end.djitads.a_2.a_3 clickListener;
  private final com.djit.android.sdk.end.djitads.a_2.b_2 loadListener;
  private final b_2 eventLogger;
  /**
   * Name of the network whose ad is active, or null. The load listener's b(ad) compares it with
   * DJIT_NETWORK to choose between calling ad.a(true) and logging.
   */
  private String currentNetwork;
  private String analyticsSource;
  /**
   * Held weakly so the manager does not keep the caller alive. It starts out empty, so
   * notifyListener does nothing before the first load.
   */
  private WeakReference<com.djit.android.sdk.c.a.a.a_2> listenerRef =
      new WeakReference<com.djit.android.sdk.c.a.a.a_2>(null);

  private DjitAdManager(Context context) {
    appContext = context.getApplicationContext();
    u.a().b();
    clickListener = createClickListener();
    loadListener = createLoadListener();

    eventLogger = b_2.b();
    // Keeps currentNetwork in step with the logger: a(...) copies the name from networkResult, and
    // j_ and k_ reset it to null.
    eventLogger.a(new b_2.b_3() {
      @Override
      public void a(j jVar, i iVar, k networkResult,
          boolean b) {
        currentNetwork = networkResult.a();
      }

      @Override
      public void j_() {
        currentNetwork = null;
      }

      @Override
      public void k_() {
        currentNetwork = null;
      }
    });
  }

  public void loadInterstitial(String placementId, String source,
      com.djit.android.sdk.c.a.a.a_2 listener) {
    analyticsSource = source;
    setListener(listener);
    // Set before the request starts, so that b(ad) sees djit as the current network when this
    // request's callbacks arrive.
    currentNetwork = DJIT_NETWORK;
    s request = u.a().a(placementId);
    request.a(clickListener);
    request.a(loadListener);
    request.c();
  }

  public void clearNetwork() {
    currentNetwork = null;
  }

  private com.djit.android.sdk.end.djitads.a_2.b_2 createLoadListener() {
    return new com.djit.android.sdk.end.djitads.a_2.b_2() {
      @Override
      public void a(com.djit.android.sdk.end.djitads.a_2 ad,
          com.djit.android.sdk.end.djitads.b_2 error) {
        // A failure is reported to analytics only when error.c() is true and a source was given;
        // eventLogger.g runs in every case.
        if (error.c()) {
          if (analyticsSource != null) {
            f_2.a()
                .a(DJIT_NETWORK, ad.a(), analyticsSource, "failed", ad.b(), error.a(),
                    error.b(), null, System.currentTimeMillis(),
                    true);
          }
        }

        eventLogger.g(DJIT_NETWORK);
      }

      @Override
      public void a(com.djit.android.sdk.end.djitads.a_2 ad) {
        ad.a(appContext);
      }

      @Override
      public void b(com.djit.android.sdk.end.djitads.a_2 ad) {
        // Example: once eventLogger's a(...) sets currentNetwork to another network's name, this
        // branch calls ad.a(true) and nothing is logged.
        if (currentNetwork == null || !DJIT_NETWORK.equals(currentNetwork)) {
          ad.a(true);
        } else {
          eventLogger.b(DJIT_NETWORK, ad.b());
          eventLogger.f();
        }
      }

      @Override
      public void a(String s, com.djit.android.sdk.end.djitads.a_2 ad) {
        eventLogger.a(DJIT_NETWORK, ad.b());
        notifyListener();
      }

      @Override
      public void b(String s, com.djit.android.sdk.end.djitads.a_2 ad) {
        eventLogger.d(DJIT_NETWORK, ad.b());
      }
    };
  }

  private com.djit.android.sdk.end.djitads.a_2.a_3 createClickListener() {
    return new com.djit.android.sdk.end.djitads.a_2.a_3() {
      @Override
      public void a(String adId, com.djit.android.sdk.end.djitads.a_2 ad, String packageName,
          String uriScheme) {
        eventLogger.c(DJIT_NETWORK, adId);
      }

      @Override
      public void a(String adId, com.djit.android.sdk.end.djitads.a_2 ad, String packageName) {
        eventLogger.c(DJIT_NETWORK, adId);

        String selectedSkinId = ad.a();
        StoreActivity.startFromAd(appContext, selectedSkinId, packageName);
      }

      @Override
      public void b(String adId, com.djit.android.sdk.end.djitads.a_2 ad, String packageName,
          String uriScheme) {
        eventLogger.c(DJIT_NETWORK, adId);

        if (uriScheme == null) {
          // With no uriScheme given, the Play Store details prefix is used, and packageName is
          // appended to form the store page address.
          uriScheme = "https://play.google.com/store/apps/details?id=";
        }

        openUrl(uriScheme + packageName);
      }

      @Override
      public void b(String adId, com.djit.android.sdk.end.djitads.a_2 ad, String url) {
        eventLogger.c(DJIT_NETWORK, adId);

        openUrl(url);
      }

      private void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(url));

        appContext.startActivity(intent);
      }
    };
  }

  private void setListener(com.djit.android.sdk.c.a.a.a_2 listener) {
    this.listenerRef = new WeakReference<com.djit.android.sdk.c.a.a.a_2>(listener);
  }

  private void notifyListener() {
    com.djit.android.sdk.c.a.a.a_2 listener = listenerRef.get();
    if (listener != null) {
      listener.d();
    }
  }
}
