/*
 * Builds a new SearchPresenter on each get from the current repository and view providers, then
 * runs the members injector on it. That injector attaches the view by calling its setPresenter.
 * The presenter is returned only after that step, so the view has been offered the presenter
 * before any caller sees it.
 */
package com.zaltalio.expinquiry.module.search;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import com.zaltalio.expinquiry.data.source.ExpRepository;

import javax.inject.Provider;

public final class SearchPresenterFactory implements Factory<SearchPresenter> {
  private final MembersInjector<SearchPresenter> presenterMembersInjector;

  private final Provider<ExpRepository> repositoryProvider;

  private final Provider<SearchContract.View> viewProvider;

  public SearchPresenterFactory(
      MembersInjector<SearchPresenter> presenterMembersInjector,
      Provider<ExpRepository> repositoryProvider,
      Provider<SearchContract.View> viewProvider) {
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public SearchPresenter get() {
    // Construction comes first because the injector needs an instance to act on.
    return MembersInjectors.injectMembers(
        presenterMembersInjector,
        new SearchPresenter(repositoryProvider.get(), viewProvider.get()));
  }

  public static Factory<SearchPresenter> create(
      MembersInjector<SearchPresenter> presenterMembersInjector,
      Provider<ExpRepository> repositoryProvider,
      Provider<SearchContract.View> viewProvider) {
    return new SearchPresenterFactory(presenterMembersInjector, repositoryProvider, viewProvider);
  }
}
