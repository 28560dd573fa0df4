/*
 * Dagger factory that hands out the PromoView stored in a PromoModule. It throws
 * NullPointerException when the module holds none, so a missing view fails here rather than later
 * inside the presenter.
 */
package com.studio.advancemusic.editor.v6.store;

import dagger.internal.Factory;

public final class PromoListenerFactory implements Factory<PromoView> {
  private final PromoModule module;

  public PromoListenerFactory(PromoModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public PromoView get() {  
    PromoView provided = module.getListener();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PromoView> create(PromoModule module) {  
    return new PromoListenerFactory(module);
  }
}
