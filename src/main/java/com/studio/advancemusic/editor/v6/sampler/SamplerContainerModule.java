/*
 * Holds the container view and position of one sampler container and builds its SamplerPresenter
 * from the shared managers the component supplies.
 */
package com.studio.advancemusic.editor.v6.sampler;

import com.studio.advancemusic.editor.v6.store.SamplePackFileManager;
import com.studio.advancemusic.editor.v6.store.SamplePackManager;

class SamplerContainerModule {
    private int position;

    private SamplerContainerView container;

    SamplerContainerModule(SamplerContainerView container, int position) {
        this.position = position;
        this.container = container;
    }

    SamplerContainerView getContainer() {
        return container;
    }

    int getPosition() {
        return position;
    }

    /**
     * The container and position passed in are the ones this module's own getters returned, routed
     * back through the component's factories.
     */
    SamplerPresenter providePresenter(SamplerManager sampler, SamplePackFileManager userPacks, SamplerPackListManager positionStore, SamplePackManager packStore, SamplerPackLoader packLoader, SamplerContainerView container, int position) {
        return new SamplerPresenter(sampler, userPacks, positionStore, packStore, packLoader, container, position);
    }
}
