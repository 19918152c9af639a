/*
 * Dagger Factory that returns the UnsignedExpFragment held by MainFragmentModule, which creates it
 * through newInstance the first time its field is null.
 */
package com.zaltalio.expinquiry.module.home;

import com.zaltalio.expinquiry.module.home.unsigned.UnsignedExpFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModuleUnsignedFragmentFactory implements Factory<UnsignedExpFragment> {
  private final MainFragmentModule module;

  public HomeModuleUnsignedFragmentFactory(MainFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UnsignedExpFragment get() {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideUnsignedExpFragment(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UnsignedExpFragment> create(MainFragmentModule module) {
    return new HomeModuleUnsignedFragmentFactory(module);
  }
}
