package com.studio.advancemusic.editor.v6.store;

/**
 * The sample-pack store that StoreSubcomponentProvider exposes. Its tab is out of the build (see
 * the README), so nothing here is called yet.
 */
class Store {
}
