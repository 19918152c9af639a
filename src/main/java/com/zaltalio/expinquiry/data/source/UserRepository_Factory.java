/*
 * Builds a UserRepository from three providers, calling each provider anew on every get, so each
 * get yields a separate repository instance.
 */
package com.zaltalio.expinquiry.data.source;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<Context> contextProvider;
  private final Provider<UserDataSource> localDataSourceProvider;
  private final Provider<UserDataSource> remoteDataSourceProvider;

  public UserRepository_Factory(
      Provider<Context> contextProvider,
      Provider<UserDataSource> localDataSourceProvider,
      Provider<UserDataSource> remoteDataSourceProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider
    // surfaces later as a NullPointerException in get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert localDataSourceProvider != null;
    this.localDataSourceProvider = localDataSourceProvider;
    assert remoteDataSourceProvider != null;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public UserRepository get() {
    return new UserRepository(
        contextProvider.get(), localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  /**
   * Static shorthand for the constructor, taking the same three providers in the same order as the
   * UserRepository parameters.
   */
  public static Factory<UserRepository> create(
      Provider<Context> contextProvider,
      Provider<UserDataSource> localDataSourceProvider,
      Provider<UserDataSource> remoteDataSourceProvider) {
    return new UserRepository_Factory(
        contextProvider, localDataSourceProvider, remoteDataSourceProvider);
  }
}
