package com.zaltalio.expinquiry.module.home;

import com.zaltalio.expinquiry.module.home.allexp.AllExpFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Delegates to HomeModule2, so every get() on the same module returns the same AllExpFragment.
 */
public final class HomeModuleAllExpFragmentFactory implements Factory<AllExpFragment> {
  private final HomeModule2 module;

  public HomeModuleAllExpFragmentFactory(HomeModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AllExpFragment get() {
    // A null from the module fails here with the message below.
    return Preconditions.checkNotNull(
        module.provideAllExpFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AllExpFragment> create(HomeModule2 module) {
    return new HomeModuleAllExpFragmentFactory(module);
  }
}
