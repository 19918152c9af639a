/*
 * Fills an AboutPreferenceActivity's package-visible presenter and updatePresenter fields, taking
 * one value from each provider per injectMembers call. A null activity is rejected with a
 * NullPointerException before either provider is touched. The constructor's null asserts only run
 * when assertions are enabled.
 */
package com.zaltalio.expinquiry.module.preference.about;

import com.zaltalio.expinquiry.module.appupdate.AppUpdatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AboutPreferenceActivityMembersInjector
    implements MembersInjector<AboutPreferenceActivity> {
  private final Provider<AboutPresenter> presenterProvider;

  private final Provider<AppUpdatePresenter> updatePresenterProvider;

  public AboutPreferenceActivityMembersInjector(
      Provider<AboutPresenter> presenterProvider,
      Provider<AppUpdatePresenter> updatePresenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert updatePresenterProvider != null;
    this.updatePresenterProvider = updatePresenterProvider;
  }

  @Override
  public void injectMembers(AboutPreferenceActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() on these unscoped factories builds a new presenter, so injecting the same
    // activity twice replaces both fields with new instances.
    instance.presenter = presenterProvider.get();
    instance.updatePresenter = updatePresenterProvider.get();
  }

  public static MembersInjector<AboutPreferenceActivity> create(
      Provider<AboutPresenter> presenterProvider,
      Provider<AppUpdatePresenter> updatePresenterProvider) {
    return new AboutPreferenceActivityMembersInjector(presenterProvider, updatePresenterProvider);
  }
}
