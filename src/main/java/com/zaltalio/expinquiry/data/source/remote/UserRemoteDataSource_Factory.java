/*
 * Dagger factory for UserRemoteDataSource: create() hands out one stateless factory instance,
 * while each get() constructs a new, uncached source.
 */
package com.zaltalio.expinquiry.data.source.remote;

import dagger.internal.Factory;

public final class UserRemoteDataSource_Factory implements Factory<UserRemoteDataSource> {
  private static final UserRemoteDataSource_Factory INSTANCE = new UserRemoteDataSource_Factory();

  @Override
  public UserRemoteDataSource get() {
    return new UserRemoteDataSource();
  }

  public static Factory<UserRemoteDataSource> create() {
    return INSTANCE;
  }
}
