/*
 * Exposes a Store to any holder of this interface.
 */
package com.studio.advancemusic.editor.v6.store;

interface StoreSubcomponentProvider {

    Store getStore();
}
