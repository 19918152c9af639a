/*
 * Finishes a SearchPresenter after construction by calling attachView, which passes the presenter
 * to its view; a null presenter raises NullPointerException.
 */
package com.zaltalio.expinquiry.module.search;

import dagger.MembersInjector;

public final class SearchPresenterMembersInjector implements MembersInjector<SearchPresenter> {
  public SearchPresenterMembersInjector() {}

  public static MembersInjector<SearchPresenter> create() {
    return new SearchPresenterMembersInjector();
  }

  @Override
  public void injectMembers(SearchPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.attachView();
  }
}
