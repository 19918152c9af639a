/*
 * Dagger Factory that gets an AllExpFragment by calling provideAllExpFragment on the module it was
 * built with.
 */
package com.zaltalio.expinquiry.module.home;

import com.zaltalio.expinquiry.module.home.allexp.AllExpFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Delegates to MainFragmentModule, so every get() on the same module returns the same AllExpFragment.
 */
public final class HomeModuleAllExpFragmentFactory implements Factory<AllExpFragment> {
  private final MainFragmentModule module;

  public HomeModuleAllExpFragmentFactory(MainFragmentModule module) {
    // The assert only runs when assertions are enabled; without them a null module is stored, and
    // the failure shows up as a NullPointerException at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public AllExpFragment get() {
    return Preconditions.checkNotNull(
        module.provideAllExpFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AllExpFragment> create(MainFragmentModule module) {
    return new HomeModuleAllExpFragmentFactory(module);
  }
}
