/*
 * Makes the fragment held by DjToolsStoreModule available to injection, and fails at once if the
 * module holds none.
 */
package com.studio.advancemusic.editor.v6.store;

import dagger.internal.Factory;

/**
 * Every get() returns the fragment the module holds.
 */
final class DjToolsFragmentFactory implements Factory<StoreDjToolsFragment> {
    private final DjToolsStoreModule module;

    DjToolsFragmentFactory(DjToolsStoreModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public StoreDjToolsFragment get() {
        // No new fragment is made: every call returns the one instance given to the module, so
        // everything that receives it shares it.
        StoreDjToolsFragment provided = module.getFragment();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    static Factory<StoreDjToolsFragment> create(DjToolsStoreModule module) {
        return new DjToolsFragmentFactory(module);
    }
}
