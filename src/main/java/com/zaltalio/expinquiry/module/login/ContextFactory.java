/*
 * Supplies the Context held by a LoginModule to dependency-injection consumers, and throws a
 * NullPointerException instead of handing out a Context when the module holds null.
 */
package com.zaltalio.expinquiry.module.login;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final LoginModule module;

  public ContextFactory(LoginModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext();
  }

  public Context provideContext() {
    return Preconditions.checkNotNull(
        module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(LoginModule module) {
    return new ContextFactory(module);
  }
}
