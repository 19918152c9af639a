/*
 * Dagger factory for UserTokenRemoteDataSource: create() returns the single stateless factory
 * instance, and every get() call builds a fresh source with nothing cached.
 */
package com.zaltalio.expinquiry.data.source.remote;

import dagger.internal.Factory;

public final class UserTokenRemoteDataSource_Factory
    implements Factory<UserTokenRemoteDataSource> {
  private static final UserTokenRemoteDataSource_Factory INSTANCE =
      new UserTokenRemoteDataSource_Factory();

  @Override
  public UserTokenRemoteDataSource get() {
    return new UserTokenRemoteDataSource();
  }

  public static Factory<UserTokenRemoteDataSource> create() {
    return INSTANCE;
  }
}
