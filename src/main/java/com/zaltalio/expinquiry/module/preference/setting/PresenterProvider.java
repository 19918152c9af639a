/*
 * Factory for SettingPresenter that builds a new instance on every get call from the current view
 * and context, then runs the members injector on it.
 */
package com.zaltalio.expinquiry.module.preference.setting;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class PresenterProvider implements Factory<SettingPresenter> {
  /**
   * Its injectMembers calls attachView, which passes the presenter to the view through
   * setPresenter.
   */
  private final MembersInjector<SettingPresenter> presenterMembersInjector;
  private final Provider<SettingContract.SettingViewContract> viewProvider;
  private final Provider<Context> contextProvider;

  public PresenterProvider(
      MembersInjector<SettingPresenter> presenterMembersInjector,
      Provider<SettingContract.SettingViewContract> viewProvider,
      Provider<Context> contextProvider) {
    // These null checks run only when assertions are enabled.
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingPresenter get() {
    // The presenter is constructed before injection, so it already holds its view when attachView
    // calls back into that view. A null from the view or context provider throws
    // NullPointerException before any presenter exists.
    return MembersInjectors.injectMembers(
        presenterMembersInjector, new SettingPresenter(viewProvider.get(), contextProvider.get()));
  }

  public static Factory<SettingPresenter> create(
      MembersInjector<SettingPresenter> presenterMembersInjector,
      Provider<SettingContract.SettingViewContract> viewProvider,
      Provider<Context> contextProvider) {
    return new PresenterProvider(presenterMembersInjector, viewProvider, contextProvider);
  }
}
