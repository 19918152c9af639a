/*
 * Dagger members injector for HomePresenter. It rejects a null instance with NullPointerException,
 * then calls the @Inject method attachView.
 */
package com.zaltalio.expinquiry.module.home;

import dagger.MembersInjector;

public final class HomePresenterMembersInjector implements MembersInjector<HomePresenter> {

  public static MembersInjector<HomePresenter> create() {
    return new HomePresenterMembersInjector();
  }

  @Override
  public void injectMembers(HomePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.attachView();
  }
}
