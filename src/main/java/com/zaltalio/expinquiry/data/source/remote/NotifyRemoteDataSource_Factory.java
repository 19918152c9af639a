/*
 * Dagger factory for NotifyRemoteDataSource: create() returns one stateless factory instance, and
 * each get() builds a new source, so nothing is cached.
 */
package com.zaltalio.expinquiry.data.source.remote;

import dagger.internal.Factory;

public final class NotifyRemoteDataSource_Factory implements Factory<NotifyRemoteDataSource> {
  private static final NotifyRemoteDataSource_Factory INSTANCE =
      new NotifyRemoteDataSource_Factory();

  @Override
  public NotifyRemoteDataSource get() {
    return new NotifyRemoteDataSource();
  }

  public static Factory<NotifyRemoteDataSource> create() {
    return INSTANCE;
  }
}
