/*
 * Hands out UserLocalDataSource instances for dependency injection; the data source has no
 * dependencies, so one shared factory serves every caller, while each get() still creates a new
 * data source.
 */
package com.zaltalio.expinquiry.data.source.local;

import dagger.internal.Factory;

public final class UserLocalDataSource_Factory implements Factory<UserLocalDataSource> {
  private static final UserLocalDataSource_Factory INSTANCE = new UserLocalDataSource_Factory();

  @Override
  public UserLocalDataSource get() {
    return new UserLocalDataSource();
  }

  public static Factory<UserLocalDataSource> create() {
    return INSTANCE;
  }
}
