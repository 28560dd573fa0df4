/*
 * Declares the app's dependency-injection entry points. Each inject method takes an object the app
 * already created, such as the Application, an activity or a view, and fills its injectable
 * fields. Each get method returns a configured dependency directly. AppComponentImpl implements it
 * and is created through AppComponentImpl.builder(). In that implementation every getter except
 * getApplication returns an instance cached per component, so repeated calls and injected fields
 * share one object.
 */
package com.studio.advancemusic.editor.config;

import android.app.Application;

import com.djit.android.sdk.mixer.MixerManager;
import com.md.android.smg.analytics.Tracker;
import com.studio.advancemusic.editor.activities.AutomixActivityApp;
import com.studio.advancemusic.editor.activities.NewsletterHomeActivity;
import com.studio.advancemusic.editor.appinvite.AppInvitesManager;
import com.studio.advancemusic.editor.library.MediaLibraryManager;
import com.studio.advancemusic.editor.productmanager.ProductManager;
import com.studio.advancemusic.editor.v6.fx.FxEffectContainer;
import com.studio.advancemusic.editor.v6.fx.ui.menu.FxMenuView;
import com.studio.advancemusic.editor.v6.fx.FxPanelView;
import com.studio.advancemusic.editor.v6.eq.EQPageView;
import com.studio.advancemusic.editor.v6.sampler.FxListView;
import com.studio.advancemusic.editor.v6.sampler.SamplerManager;
import com.studio.advancemusic.editor.v6.sampler.SamplerPackListManager;
import com.studio.advancemusic.editor.v6.sampler.SamplerPackLoader;
import com.studio.advancemusic.editor.v6.sampler.SamplerPanel;
import com.studio.advancemusic.editor.v6.skin.ChangeSkinActivity;
import com.studio.advancemusic.editor.v6.skin.SkinManager;
import com.studio.advancemusic.editor.v6.store.PurchaseManager;
import com.studio.advancemusic.editor.v6.store.SamplePackFileManager;
import com.studio.advancemusic.editor.v6.store.SamplePackManager;

public interface AppComponent {
    /**
     * Fills the Application's purchase manager, legacy product manager and sampler pack list
     * fields; in AppComponentImpl the first call creates those three shared instances.
     */
    void injectApp(EdjingApp edjingApp);

    void injectAutomix(AutomixActivityApp automixActivity);

    void injectChangeSkin(ChangeSkinActivity changeSkinActivity);

    void injectNewsletterHome(NewsletterHomeActivity newsletterHomeActivity);

    void injectFxEffectContainer(FxEffectContainer fxEffectContainer);

    void injectFxMenu(FxMenuView fxMenuView);

    void injectEqView(EQPageView eqPageView);

    void injectSamplerPanel(SamplerPanel samplerPanel);

    void injectFxListView(FxListView fxListView);

    void injectFxPanel(FxPanelView fxPanel);

    PurchaseManager getPurchaseManager();

    SamplerPackListManager getSamplerPackListManager();

    Tracker getTracker();

    SkinManager getSkinManager();

    AppInvitesManager getAppInvitesManager();

    SamplerManager getSamplerManager();

    SamplePackManager getSamplePackManager();

    SamplerPackLoader getSamplerPackLoader();

    SamplePackFileManager getSamplePackFileManager();

    /**
     * Returns the Application held by EdjingAppModule; in AppComponentImpl this throws
     * NullPointerException if that module was built with a null app.
     */
    Application getApplication();

    MixerManager getMixerManager();

    ProductManager getProductManager();

    /**
     * Returns the pauser whose acquire and release calls count users of the sound system; the
     * first call creates its Handler on the calling thread.
     */
    PlaybackPauser getPauser();

    MediaLibraryManager getMediaLibraryManager();
}
