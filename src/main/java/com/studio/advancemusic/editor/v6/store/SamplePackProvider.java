/*
 * Exposes the store presenter that a sample-pack component builds.
 */
package com.studio.advancemusic.editor.v6.store;

interface SamplePackProvider {
  StorePresenter getStorePresenter();
}
