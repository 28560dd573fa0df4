/*
 * Fills the free-edition settings fragment's ProductManager field after the base settings
 * fragment's injector has handled the fields it owns. injectMembers rejects a null fragment. It
 * runs the parent injector first and then assigns one value from the provider to the fragment's
 * package-visible field. create is a plain static factory that matches the constructor's
 * arguments.
 */
package com.studio.advancemusic.editor.activities.settings;

import dagger.MembersInjector;

import com.edjing.core.settings.BaseSettingsFragment;
import com.studio.advancemusic.editor.productmanager.ProductManager;

public final class FreeSettingsMembersInjector implements MembersInjector<FreeSettingsActivity.FreeSettingsFragment> {
    private final MembersInjector<BaseSettingsFragment> superInjector;

    private final javax.inject.Provider<ProductManager> productManagerProvider;

    public  FreeSettingsMembersInjector(
            MembersInjector<BaseSettingsFragment> superInjector,
            javax.inject.Provider<ProductManager> productManagerProvider) {
        assert superInjector != null;
        this.superInjector = superInjector;
        assert productManagerProvider != null;
        this.productManagerProvider = productManagerProvider;
    }

    @Override
    public void injectMembers(FreeSettingsActivity.FreeSettingsFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Parent first, so the base fragment's dependencies are set before this subclass's own
        // field.
        superInjector.injectMembers(instance);
        // The provider is asked again on every injection; whether it returns the same instance is
        // up to the provider.
        instance.productManager = productManagerProvider.get();
    }

    public static MembersInjector<FreeSettingsActivity.FreeSettingsFragment> create(
            MembersInjector<BaseSettingsFragment> superInjector,
            javax.inject.Provider<ProductManager> productManagerProvider) {
        return new FreeSettingsMembersInjector(superInjector, productManagerProvider);
    }
}
