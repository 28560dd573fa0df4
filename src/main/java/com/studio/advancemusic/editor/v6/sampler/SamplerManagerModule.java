/*
 * Creates a SamplerManager from the application context, the pack loader and the pack repository,
 * returning a new instance on each call.
 */
package com.studio.advancemusic.editor.v6.sampler;

import android.app.Application;

import com.studio.advancemusic.editor.v6.store.SamplePackManager;

public class SamplerManagerModule {
    public SamplerManager createSamplerManager(
            Application context,
            SamplerPackLoader samplerPackLoader,
            SamplePackManager samplePackManager) {
        return new SamplerManager(context, samplerPackLoader, samplePackManager);
    }
}
