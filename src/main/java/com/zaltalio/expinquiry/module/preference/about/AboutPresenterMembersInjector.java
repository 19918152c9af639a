/*
 * Completes a newly constructed AboutPresenter by calling its attachView method, and throws a
 * NullPointerException first if handed a null presenter.
 */
package com.zaltalio.expinquiry.module.preference.about;

import dagger.MembersInjector;

@SuppressWarnings("unchecked")
public final class AboutPresenterMembersInjector implements MembersInjector<AboutPresenter> {
  @Override
  public void injectMembers(AboutPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.attachView();
  }

  public static MembersInjector<AboutPresenter> create() {
    return new AboutPresenterMembersInjector();
  }
}
