/*
 * Exposes a DjToolsStore to any holder of this interface.
 */
package com.studio.advancemusic.editor.v6.store;

interface FragmentSubcomponentProvider {

    DjToolsStore getDjToolsStore();
}
