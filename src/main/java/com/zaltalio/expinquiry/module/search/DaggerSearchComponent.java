/*
 * Wires the search screen together with Dagger. The builder collects a SearchModule and an
 * AppComponent. initialize chains providers so the repository comes from the AppComponent and the
 * view comes from the module. inject then gives the activity a SearchPresenter built from both.
 * Until inject runs, the providers only hold references, so this component creates no presenter
 * before that call.
 */
package com.zaltalio.expinquiry.module.search;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import com.zaltalio.expinquiry.app.AppComponent;
import com.zaltalio.expinquiry.data.source.ExpRepository;

import javax.inject.Provider;

public final class DaggerSearchComponent implements SearchComponent {
  private MembersInjector<SearchActivity> activityMembersInjector;

  private Provider<SearchPresenter> presenterProvider;

  private MembersInjector<SearchPresenter> presenterMembersInjector;

  private Provider<ExpRepository> expRepositoryProvider;

  private Provider<SearchContract.View> viewProvider;

  private DaggerSearchComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each provider is created after the providers it takes, so the presenter
   * factory receives the repository and view providers, and the activity injector receives the
   * presenter factory.
   */
  private void initialize(final Builder builder) {

    this.presenterMembersInjector = SearchPresenterMembersInjector.create();

    this.expRepositoryProvider =
        new ExpRepositoryProvider(builder.appComponent);

    this.viewProvider =
        SearchModuleProvideViewFactory.create(builder.searchModule);

    // This factory is unscoped, so every get builds a fresh SearchPresenter, and calling inject
    // twice yields two presenters.
    this.presenterProvider =
        SearchPresenterFactory.create(
            presenterMembersInjector, expRepositoryProvider, viewProvider);

    this.activityMembersInjector =
        SearchActivityMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(SearchActivity activity) {
    activityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private SearchModule searchModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both parts are required. A missing one fails here with IllegalStateException rather than
     * later inside a provider.
     */
    public SearchComponent build() {
      if (searchModule == null) {
        throw new IllegalStateException(SearchModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchComponent(this);
    }

    public Builder searchModule(SearchModule searchModule) {
      // A null module fails at once with NullPointerException, and the same holds for appComponent
      // below.
      this.searchModule = Preconditions.checkNotNull(searchModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Asks the AppComponent for the repository on each get, not once at build time, and turns a null
   * result into NullPointerException.
   */
  private static class ExpRepositoryProvider implements Provider<ExpRepository> {
    private final AppComponent appComponent;

    ExpRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ExpRepository get() {
      return Preconditions.checkNotNull(appComponent.getExpRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
