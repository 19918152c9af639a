/*
 * Dagger Factory that calls MainFragmentModule.provideSignedExpFragment on every get(), so it
 * returns whatever fragment the module has cached.
 */
package com.zaltalio.expinquiry.module.home;

import com.zaltalio.expinquiry.module.home.signed.SignedExpFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModuleSignedFragmentFactory implements Factory<SignedExpFragment> {
  private final MainFragmentModule module;

  public HomeModuleSignedFragmentFactory(MainFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SignedExpFragment get() {
    // A null from the module is turned into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideSignedExpFragment(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SignedExpFragment> create(MainFragmentModule module) {
    return new HomeModuleSignedFragmentFactory(module);
  }
}
