/*
 * Dagger members injector for FxListView: it first runs the LinearLayout parent injector, then
 * sets skinManager from the provider. create is the static factory that builds one.
 */
package com.studio.advancemusic.editor.v6.sampler;

import android.widget.LinearLayout;

import com.studio.advancemusic.editor.v6.skin.SkinManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SamplerPackMembersInjector implements MembersInjector<FxListView> {
    private final MembersInjector<LinearLayout> parentInjector;
    private final Provider<SkinManager> skinProvider;

    public SamplerPackMembersInjector(MembersInjector<LinearLayout> parentInjector, Provider<SkinManager> skinProvider) {
        // These asserts run only when assertions are enabled; otherwise a null argument is stored.
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert skinProvider != null;
        this.skinProvider = skinProvider;
    }

    @Override
    public void injectMembers(FxListView instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The parent runs first so members declared higher in the hierarchy are set before the
        // subclass field.
        parentInjector.injectMembers(instance);
        // The provider is consulted on each injection; whether it returns a shared SkinManager
        // depends on its binding.
        instance.skinManager = skinProvider.get();
    }

    public static MembersInjector<FxListView> create(MembersInjector<LinearLayout> parentInjector, Provider<SkinManager> skinProvider) {
        return new SamplerPackMembersInjector(parentInjector, skinProvider);
    }
}
