/*
 * Wires the About screen's object graph by hand. The builder collects three required parts, and
 * initialize chains factories so that the Context and about view come from AboutModule and the
 * update view comes from AppUpdateModule. Both presenters are built from those. Each injection
 * into the activity then takes one new presenter of each kind. The AppComponent is checked for
 * presence, but nothing here reads it.
 */
package com.zaltalio.expinquiry.module.preference.about;

import android.content.Context;

import com.zaltalio.expinquiry.app.AppComponent;
import com.zaltalio.expinquiry.module.appupdate.AppUpdateContract;
import com.zaltalio.expinquiry.module.appupdate.AppUpdateModule;
import com.zaltalio.expinquiry.module.appupdate.AppUpdatePresenter;
import com.zaltalio.expinquiry.module.appupdate.PresenterFactory;
import com.zaltalio.expinquiry.module.appupdate.PresenterMembersInjector;
import com.zaltalio.expinquiry.module.appupdate.ViewFactory;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerAboutComponent implements AboutComponent {
  private Provider<Context> contextProvider;

  private Provider<AboutContract.AboutView> viewProvider;

  private MembersInjector<AboutPresenter> presenterMembersInjector;

  private Provider<AboutPresenter> presenterProvider;

  private MembersInjector<AppUpdatePresenter> updatePresenterMembersInjector;

  private Provider<AppUpdateContract.View> updateViewProvider;

  private Provider<AppUpdatePresenter> updatePresenterProvider;

  private MembersInjector<AboutPreferenceActivity> activityMembersInjector;

  private DaggerAboutComponent(AboutComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static AboutComponentBuilder builder() {
    return new AboutComponentBuilder();
  }

  private void initialize(final AboutComponentBuilder builder) {

    // Steps run in dependency order: each provider is created before the factory that captures it,
    // because a field that is still null when captured would be stored as null.
    this.presenterMembersInjector = AboutPresenterMembersInjector.create();

    // The same contextProvider feeds both presenters, so both read the Context held by
    // AboutModule.
    this.contextProvider = ContextFactory.create(builder.aboutModule);

    // Fully qualified because the imported ViewFactory is the app-update one used below.
    this.viewProvider = com.zaltalio.expinquiry.module.preference.about.ViewFactory.create(builder.aboutModule);

    this.presenterProvider =
        AboutPresenterFactory.create(presenterMembersInjector, contextProvider, viewProvider);

    this.updatePresenterMembersInjector = PresenterMembersInjector.create();

    this.updateViewProvider = ViewFactory.create(builder.updateViewModule);

    this.updatePresenterProvider =
        PresenterFactory.create(updatePresenterMembersInjector, contextProvider, updateViewProvider);

    this.activityMembersInjector =
        AboutPreferenceActivityMembersInjector.create(presenterProvider, updatePresenterProvider);
  }

  @Override
  public void inject(AboutPreferenceActivity activity) {
    // Each call builds new AboutPresenter and AppUpdatePresenter instances and assigns them to the
    // activity.
    activityMembersInjector.injectMembers(activity);
  }

  public static final class AboutComponentBuilder {
    private AppComponent appComponent;

    private AppUpdateModule updateViewModule;

    private AboutModule aboutModule;

    private AboutComponentBuilder() {}

    /**
     * Checks each required part in a fixed order and throws an IllegalStateException naming the
     * first one that is missing.
     */
    public AboutComponent build() {
      if (aboutModule == null) {
        throw new IllegalStateException(AboutModule.class.getCanonicalName() + " must be set");
      }
      if (updateViewModule == null) {
        throw new IllegalStateException(AppUpdateModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAboutComponent(this);
    }

    public AboutComponentBuilder setAboutModule(AboutModule aboutModule) {
      // The setters reject null immediately, so build can fail only for a part that was never set.
      this.aboutModule = Preconditions.checkNotNull(aboutModule);
      return this;
    }

    public AboutComponentBuilder setUpdateViewModule(AppUpdateModule updateViewModule) {
      this.updateViewModule = Preconditions.checkNotNull(updateViewModule);
      return this;
    }

    public AboutComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
