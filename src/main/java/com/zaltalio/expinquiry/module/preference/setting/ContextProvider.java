/*
 * Factory that hands out the Context held by a SettingModule.
 */
package com.zaltalio.expinquiry.module.preference.setting;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextProvider implements Factory<Context> {
  private final SettingModule module;

  public ContextProvider(SettingModule module) {
    // This check runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    // Returns the module's same context on each call. A null context makes this throw
    // NullPointerException with the given message instead of returning null.
    return Preconditions.checkNotNull(
        module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(SettingModule module) {
    return new ContextProvider(module);
  }
}
