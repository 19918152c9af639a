/*
 * Dagger members injector that fills MainActivity's HomePresenter and AppUpdatePresenter fields
 * from their providers. Each injectMembers call asks both providers again, so whether a reinjected
 * activity gets the same objects depends on the providers.
 */
package com.zaltalio.expinquiry.module.home;

import com.zaltalio.expinquiry.module.appupdate.AppUpdatePresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final Provider<HomePresenter> userPresenterProvider;

  private final Provider<AppUpdatePresenter> appUpdaterProvider;

  public MainActivityMembersInjector(
      Provider<HomePresenter> userPresenterProvider,
      Provider<AppUpdatePresenter> appUpdaterProvider) {
    assert userPresenterProvider != null;
    this.userPresenterProvider = userPresenterProvider;
    assert appUpdaterProvider != null;
    this.appUpdaterProvider = appUpdaterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<HomePresenter> userPresenterProvider,
      Provider<AppUpdatePresenter> appUpdaterProvider) {
    return new MainActivityMembersInjector(userPresenterProvider, appUpdaterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so both must stay non-private in MainActivity; a null
    // instance is rejected before either provider is queried.
    instance.userPresenter = userPresenterProvider.get();
    instance.appUpdater = appUpdaterProvider.get();
  }
}
