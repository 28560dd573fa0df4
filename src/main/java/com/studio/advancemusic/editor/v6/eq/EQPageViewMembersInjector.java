/*
 * A Dagger members injector for EQPageView: it holds the FrameLayout injector and a skin manager
 * provider, and each injectMembers call runs the parent injection first, then asks the provider
 * for a skin manager.
 */
package com.studio.advancemusic.editor.v6.eq;

import android.widget.FrameLayout;

import com.studio.advancemusic.editor.v6.skin.SkinManager;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the FrameLayout members first and then sets EQPageView.skinManager.
 */
public final class EQPageViewMembersInjector implements MembersInjector<EQPageView> {
    private final MembersInjector<FrameLayout> parentInjector;
    private final Provider<SkinManager> skinProvider;

    public EQPageViewMembersInjector(MembersInjector<FrameLayout> parentInjector, Provider<SkinManager> skinProvider) {
        // These asserts check nothing unless assertions are enabled; a null argument then only
        // fails at injection time.
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert skinProvider != null;
        this.skinProvider = skinProvider;
    }

    @Override
    public void injectMembers(EQPageView instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        parentInjector.injectMembers(instance);
        // A fresh get on every injection; whether views share one skin manager depends on the
        // provider's scope.
        instance.skinManager = skinProvider.get();
    }

    public static MembersInjector<EQPageView> create(MembersInjector<FrameLayout> parentInjector, Provider<SkinManager> skinProvider) {
        return new EQPageViewMembersInjector(parentInjector, skinProvider);
    }
}
