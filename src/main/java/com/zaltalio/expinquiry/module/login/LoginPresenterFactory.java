/*
 * Builds a LoginPresenter on each get() call. It takes a value from each of five providers, passes
 * them to the presenter's constructor, and then runs the members injector over the new instance
 * before returning it. The factory holds providers rather than values, so each call may yield a
 * different context, view or repository, depending on how those providers are scoped. Component
 * code enters through the static create method. The constructor asserts that each dependency is
 * non-null, but this only takes effect when Java assertions are enabled.
 */
package com.zaltalio.expinquiry.module.login;

import android.content.Context;

import com.zaltalio.expinquiry.data.source.ExpRepository;
import com.zaltalio.expinquiry.data.source.UserRepository;
import com.zaltalio.expinquiry.data.source.UserTokenRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<LoginContract.View> viewProvider;

  private final Provider<UserTokenRepository> userTokenRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ExpRepository> expRepositoryProvider;

  public LoginPresenterFactory(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<LoginContract.View> viewProvider,
      Provider<UserTokenRepository> userTokenRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ExpRepository> expRepositoryProvider) {
    // Asserts run only when assertions are enabled, so otherwise a null provider surfaces later as
    // a NullPointerException inside providePresenter.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userTokenRepositoryProvider != null;
    this.userTokenRepositoryProvider = userTokenRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert expRepositoryProvider != null;
    this.expRepositoryProvider = expRepositoryProvider;
  }

  @Override
  public LoginPresenter get() {
    return providePresenter();
  }

  /**
   * Construction happens before member injection, so whatever the injector calls sees a fully
   * constructed presenter. The returned reference is the injected instance itself.
   */
  public LoginPresenter providePresenter() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new LoginPresenter(
            contextProvider.get(),
            viewProvider.get(),
            userTokenRepositoryProvider.get(),
            userRepositoryProvider.get(),
            expRepositoryProvider.get()));
  }

  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<LoginContract.View> viewProvider,
      Provider<UserTokenRepository> userTokenRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ExpRepository> expRepositoryProvider) {
    return new LoginPresenterFactory(
        membersInjector,
        contextProvider,
        viewProvider,
        userTokenRepositoryProvider,
        userRepositoryProvider,
        expRepositoryProvider);
  }
}
