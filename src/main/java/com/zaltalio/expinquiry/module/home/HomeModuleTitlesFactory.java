/*
 * Dagger Factory that builds the pager titles by passing the Context from its provider to
 * MainFragmentModule.provideTitles.
 */
package com.zaltalio.expinquiry.module.home;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModuleTitlesFactory implements Factory<CharSequence[]> {
  private final MainFragmentModule module;

  private final Provider<Context> appContextProvider;

  public HomeModuleTitlesFactory(MainFragmentModule module, Provider<Context> appContextProvider) {
    assert module != null;
    this.module = module;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public CharSequence[] get() {
    // Both the context and the titles are fetched anew on every call. The module builds a fresh
    // three-element array each time, so changing one result does not affect other get() results.
    return Preconditions.checkNotNull(
        module.provideTitles(appContextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CharSequence[]> create(
      MainFragmentModule module, Provider<Context> appContextProvider) {
    return new HomeModuleTitlesFactory(module, appContextProvider);
  }
}
