/*
 * Builds a new ProductManager from the application on each call.
 */
package com.studio.advancemusic.editor.productmanager;

import android.app.Application;

/**
 * Provides the product manager.
 */
public class ProductManagerModule {

    ProductManager provideProductManager(Application application) {
        return new ProductManager(application);
    }
}
