/*
 * Supplies the Context held by an AboutModule. get reads it from the module on each call and
 * throws NullPointerException with a message if it is null, because the provider method is not
 * marked nullable.
 */
package com.zaltalio.expinquiry.module.preference.about;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final AboutModule module;

  public ContextFactory(AboutModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AboutModule module) {
    return new ContextFactory(module);
  }
}
