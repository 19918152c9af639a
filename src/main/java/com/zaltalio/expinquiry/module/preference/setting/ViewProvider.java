/*
 * Factory that hands out the view held by a SettingModule.
 */
package com.zaltalio.expinquiry.module.preference.setting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewProvider implements Factory<SettingContract.SettingViewContract> {
  private final SettingModule module;

  public ViewProvider(SettingModule module) {
    // This check runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public SettingContract.SettingViewContract get() {
    // Returns the module's same view on each call. A null view makes this throw
    // NullPointerException instead of returning null.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingContract.SettingViewContract> create(SettingModule module) {
    return new ViewProvider(module);
  }
}
