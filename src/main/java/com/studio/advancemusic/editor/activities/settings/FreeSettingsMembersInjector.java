package com.studio.advancemusic.editor.activities.settings;

import b.b_2;

import com.edjing.core.settings.BaseSettingsFragment;
import com.studio.advancemusic.editor.productmanager.ProductManager;

/**
 * Sets productManager on a FreeSettingsFragment after the superInjector has run on it.
 */
public final class FreeSettingsMembersInjector implements b_2<FreeSettingsActivity.FreeSettingsFragment> {
    private final b_2<BaseSettingsFragment> superInjector;

    private final javax.a.a_2<ProductManager> settingsProvider;

    public  FreeSettingsMembersInjector(
            b_2<BaseSettingsFragment> superInjector,
            javax.a.a_2<ProductManager> settingsProvider) {
        // These checks apply only when assertions are enabled; otherwise a null argument fails
        // later, when members are set.
        assert superInjector != null;
        this.superInjector = superInjector;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public void a(FreeSettingsActivity.FreeSettingsFragment instance) {
        // A null fragment fails here, before the superInjector or the provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        superInjector.a(instance);
        instance.productManager = settingsProvider.b();
    }

    public static b_2<FreeSettingsActivity.FreeSettingsFragment> create(
            b_2<BaseSettingsFragment> superInjector,
            javax.a.a_2<ProductManager> settingsProvider) {
        return new FreeSettingsMembersInjector(superInjector, settingsProvider);
    }
}
