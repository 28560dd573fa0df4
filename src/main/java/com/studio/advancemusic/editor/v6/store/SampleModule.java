/*
 * Supplies the sampler's pack list manager and a SamplePackManager built on it, both from the
 * application context.
 */
package com.studio.advancemusic.editor.v6.store;

import android.app.Application;

import com.studio.advancemusic.editor.v6.sampler.SamplerPackListManager;

public class SampleModule {
    SamplerPackListManager provideSampler(Application application) {
        return new SamplerPackListManager(application);
    }

    public SamplePackManager provideSamplePackManager(Application application,
                                                      SamplePackFileManager samplePackFileManager,
                                                      SamplerPackListManager sampler) {
        // The false fills SamplePackManager's debug flag, which is passed on to the REST adapter
        // factory.
        return new SamplePackManager(application, samplePackFileManager, sampler, false);
    }
}
