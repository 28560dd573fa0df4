/*
 * Builds a new SamplerPackLoader from the application and the pack file store on each call. Being
 * in the same package lets it call the loader's package-private constructor.
 */
package com.studio.advancemusic.editor.v6.sampler;

import android.app.Application;

import com.studio.advancemusic.editor.v6.store.SamplePackFileManager;

public class SamplerPackLoaderModule {
    SamplerPackLoader createSamplerPackLoader(Application app, SamplePackFileManager packStore) {
        return new SamplerPackLoader(app, packStore);
    }
}
