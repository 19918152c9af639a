/*
 * Completes a freshly constructed LoginPresenter by calling its bindView method. A null presenter
 * is rejected with a NullPointerException before any call is made.
 */
package com.zaltalio.expinquiry.module.login;

import dagger.MembersInjector;

@SuppressWarnings("unchecked")
public final class LoginPresenterMembersInjector implements MembersInjector<LoginPresenter> {
  @Override
  public void injectMembers(LoginPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bindView();
  }

  public static MembersInjector<LoginPresenter> create() {
    return new LoginPresenterMembersInjector();
  }
}
