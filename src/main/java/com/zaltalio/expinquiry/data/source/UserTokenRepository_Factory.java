/*
 * Creates a new UserTokenRepository on each get, pulling a fresh value from each of the three
 * providers.
 */
package com.zaltalio.expinquiry.data.source;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class UserTokenRepository_Factory implements Factory<UserTokenRepository> {
  private final Provider<Context> contextProvider;
  private final Provider<UserTokenDataSource> localDataSourceProvider;
  private final Provider<UserTokenDataSource> remoteDataSourceProvider;

  public UserTokenRepository_Factory(
      Provider<Context> contextProvider,
      Provider<UserTokenDataSource> localDataSourceProvider,
      Provider<UserTokenDataSource> remoteDataSourceProvider) {
    // These null checks apply only with assertions enabled; a null provider otherwise fails later
    // when get calls it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert localDataSourceProvider != null;
    this.localDataSourceProvider = localDataSourceProvider;
    assert remoteDataSourceProvider != null;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public UserTokenRepository get() {
    // Argument order must match the constructor: the context, then the local source, then the
    // remote source.
    return new UserTokenRepository(
        contextProvider.get(), localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor with the same providers.
   */
  public static Factory<UserTokenRepository> create(
      Provider<Context> contextProvider,
      Provider<UserTokenDataSource> localDataSourceProvider,
      Provider<UserTokenDataSource> remoteDataSourceProvider) {
    return new UserTokenRepository_Factory(
        contextProvider, localDataSourceProvider, remoteDataSourceProvider);
  }
}
