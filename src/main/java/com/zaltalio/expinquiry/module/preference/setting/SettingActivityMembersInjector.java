/*
 * Gives a SettingPreferenceActivity its presenter by assigning the package-visible field directly
 * from the presenter provider.
 */
package com.zaltalio.expinquiry.module.preference.setting;

import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class SettingActivityMembersInjector implements MembersInjector<SettingPreferenceActivity> {
  private final Provider<SettingPresenter> presenterProvider;

  public SettingActivityMembersInjector(Provider<SettingPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingPreferenceActivity> create(Provider<SettingPresenter> presenterProvider) {
    return new SettingActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingPreferenceActivity instance) {
    // A null target fails fast with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call stores a newly built presenter, which has already registered itself with its view
    // through attachView.
    instance.presenter = presenterProvider.get();
  }

}
