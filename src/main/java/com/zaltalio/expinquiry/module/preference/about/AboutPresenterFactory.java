/*
 * Builds AboutPresenter instances for the dependency graph. Each get call pulls a Context and a
 * view from their providers and constructs a new presenter with them. It then runs the members
 * injector over that presenter so its @Inject fields are filled as well. create is a static
 * shortcut to the constructor. The asserts reject null arguments only when assertions are enabled.
 */
package com.zaltalio.expinquiry.module.preference.about;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class AboutPresenterFactory implements Factory<AboutPresenter> {
  private final MembersInjector<AboutPresenter> aboutPresenterMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<AboutContract.AboutView> viewProvider;

  public AboutPresenterFactory(
      MembersInjector<AboutPresenter> aboutPresenterMembersInjector,
      Provider<Context> contextProvider,
      Provider<AboutContract.AboutView> viewProvider) {
    assert aboutPresenterMembersInjector != null;
    this.aboutPresenterMembersInjector = aboutPresenterMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public AboutPresenter get() {
    return MembersInjectors.injectMembers(
        aboutPresenterMembersInjector,
        new AboutPresenter(contextProvider.get(), viewProvider.get()));
  }

  public static Factory<AboutPresenter> create(
      MembersInjector<AboutPresenter> aboutPresenterMembersInjector,
      Provider<Context> contextProvider,
      Provider<AboutContract.AboutView> viewProvider) {
    return new AboutPresenterFactory(aboutPresenterMembersInjector, contextProvider, viewProvider);
  }
}
