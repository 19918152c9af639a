/*
 * Dagger factory for ExpRemoteDataSource: get() builds a new instance on every call, passing
 * whatever Context the held provider returns at that moment.
 */
package com.zaltalio.expinquiry.data.source.remote;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class ExpRemoteDataSource_Factory implements Factory<ExpRemoteDataSource> {
  private final Provider<Context> contextProvider;

  public ExpRemoteDataSource_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ExpRemoteDataSource get() {
    return new ExpRemoteDataSource(contextProvider.get());
  }

  /**
   * Only wraps the provider; it is not read until get() is called.
   */
  public static Factory<ExpRemoteDataSource> create(Provider<Context> contextProvider) {
    return new ExpRemoteDataSource_Factory(contextProvider);
  }

  /** Proxies {@link ExpRemoteDataSource#ExpRemoteDataSource(Context)}. */
  public static ExpRemoteDataSource newExpRemoteDataSource(Context context) {
    // Builds a source straight from a given Context, with no provider involved.
    return new ExpRemoteDataSource(context);
  }
}
