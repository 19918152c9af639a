/*
 * Dagger Factory that builds a new UserTokenLocalDataSource on each get(), taking the Context from
 * the provider at that moment.
 */
package com.zaltalio.expinquiry.data.source.local;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class UserTokenLocalDataSource_Factory implements Factory<UserTokenLocalDataSource> {
  private final Provider<Context> contextProvider;

  public UserTokenLocalDataSource_Factory(
      Provider<Context> contextProvider) { 
    // Checked only when Java assertions are enabled; otherwise a null provider fails later, inside
    // get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserTokenLocalDataSource get() {  
    return new UserTokenLocalDataSource(
        contextProvider.get());
  }

  public static Factory<UserTokenLocalDataSource> create(
      Provider<Context> contextProvider) {  
    return new UserTokenLocalDataSource_Factory(contextProvider);
  }
}
