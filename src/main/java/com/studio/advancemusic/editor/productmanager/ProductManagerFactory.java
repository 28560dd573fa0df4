/*
 * Adapts ProductManagerModule to the Factory interface. Each get fetches the application, has the
 * module construct a new ProductManager and rejects null before returning it.
 */
package com.studio.advancemusic.editor.productmanager;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Calls the module on every get(); AppComponentImpl scopes the result.
 */
public final class ProductManagerFactory implements Factory<ProductManager> {
    private final ProductManagerModule module;
    private final Provider<Application> applicationProvider;

    public ProductManagerFactory(ProductManagerModule module, Provider<Application> applicationProvider) {
        // These checks fire only with assertions enabled. A null otherwise surfaces on the first
        // get.
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public ProductManager get() {
        ProductManager provided = module.provideProductManager(applicationProvider.get());
        if (provided == null) {
            // Guarantees callers never receive null from this factory.
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static shortcut for the constructor.
     */
    public static Factory<ProductManager> create(ProductManagerModule module, Provider<Application> applicationProvider) {
        return new ProductManagerFactory(module, applicationProvider);
    }
}
