/*
 * Supplies ExpLocalDataSource instances for dependency injection, building each from the Context
 * returned by the injected provider.
 */
package com.zaltalio.expinquiry.data.source.local;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class ExpLocalDataSource_Factory implements Factory<ExpLocalDataSource> {
  /**
   * Queried on every get(), so each instance receives whatever Context the provider returns at
   * that moment.
   */
  private final Provider<Context> appContextProvider;

  public ExpLocalDataSource_Factory(Provider<Context> appContextProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails later, in get().
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ExpLocalDataSource get() {
    return new ExpLocalDataSource(appContextProvider.get());
  }

  public static Factory<ExpLocalDataSource> create(Provider<Context> appContextProvider) {
    return new ExpLocalDataSource_Factory(appContextProvider);
  }

  /**
   * Builds an instance straight from a Context, without a provider.
   */
  public static ExpLocalDataSource newExpLocalDataSource(Context appContext) {
    return new ExpLocalDataSource(appContext);
  }
}
