/*
 * Injects a SettingPresenter by calling its attachView, which registers the presenter with its
 * view.
 */
package com.zaltalio.expinquiry.module.preference.setting;

import dagger.MembersInjector;

public final class SettingPresenterMembersInjector
    implements MembersInjector<SettingPresenter> {
  public SettingPresenterMembersInjector() {}

  public static MembersInjector<SettingPresenter> create() {
    return new SettingPresenterMembersInjector();
  }

  @Override
  public void injectMembers(SettingPresenter instance) {
    // A null instance fails fast with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.attachView();
  }
}
