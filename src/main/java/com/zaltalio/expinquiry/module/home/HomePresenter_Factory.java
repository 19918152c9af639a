/*
 * Dagger Factory that builds a new HomePresenter on every get(). It pulls the context, the view
 * and the two repositories from their providers in constructor order. It then hands the new object
 * to the members injector, which calls attachView before the instance is returned.
 */
package com.zaltalio.expinquiry.module.home;

import android.content.Context;

import com.zaltalio.expinquiry.data.source.UserRepository;
import com.zaltalio.expinquiry.data.source.UserTokenRepository;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  /**
   * Runs after construction; with HomePresenterMembersInjector this makes the view hold the
   * presenter.
   */
  private final MembersInjector<HomePresenter> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<UserContract.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserTokenRepository> userTokenRepositoryProvider;

  public HomePresenter_Factory(
      MembersInjector<HomePresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<UserContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserTokenRepository> userTokenRepositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert userTokenRepositoryProvider != null;
    this.userTokenRepositoryProvider = userTokenRepositoryProvider;
  }

  @Override
  public HomePresenter get() {
    // injectMembers fills the instance and returns that same object. Nothing is cached, so each
    // call yields a separate presenter with its own CompositeDisposable.
    return MembersInjectors.injectMembers(
        membersInjector,
        new HomePresenter(
            contextProvider.get(),
            viewProvider.get(),
            userRepositoryProvider.get(),
            userTokenRepositoryProvider.get()));
  }

  /**
   * Same arguments as the constructor; its null asserts apply only when assertions are enabled.
   */
  public static Factory<HomePresenter> create(
      MembersInjector<HomePresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<UserContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserTokenRepository> userTokenRepositoryProvider) {
    return new HomePresenter_Factory(
        membersInjector,
        contextProvider,
        viewProvider,
        userRepositoryProvider,
        userTokenRepositoryProvider);
  }
}
