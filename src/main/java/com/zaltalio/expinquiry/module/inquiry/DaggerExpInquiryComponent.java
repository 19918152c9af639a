/*
 * Wires the inquiry screen's dependencies and injects the activity. The Builder needs both an
 * InquiryModule and an AppComponent. Injecting an ExpInquiryActivity then asks the presenter
 * factory for a presenter. That factory takes the repository from the app component and the view
 * and context from the module, and runs attachView before the activity receives the presenter.
 */
package com.zaltalio.expinquiry.module.inquiry;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;

import com.zaltalio.expinquiry.app.AppComponent;
import com.zaltalio.expinquiry.data.source.ExpRepository;
import com.zaltalio.expinquiry.module.inquiry.InquiryContract.InquiryView;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class DaggerExpInquiryComponent implements ExpInquiryComponent {
  private Provider<ExpRepository> repositoryProvider;

  private Provider<InquiryView> viewProvider;

  private Provider<Context> contextProvider;

  private MembersInjector<InquiryPresenterImpl> presenterMembersInjector;

  private Provider<InquiryPresenterImpl> presenterProvider;

  private MembersInjector<ExpInquiryActivity> activityMembersInjector;

  private DaggerExpInquiryComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider must exist before it is passed on. The presenter factory needs the three
   * dependency providers and the presenter's members injector, and the activity injector needs the
   * presenter factory.
   */
  private void initialize(final Builder builder) {

    this.presenterMembersInjector = PresenterMembersInjector.create();

    this.repositoryProvider = new ExpRepositoryProvider(builder.appComponent);

    // DoubleCheck keeps the first view and context it gets, so the module is read once per
    // component. The presenter provider is not cached, so each get builds a fresh presenter.
    this.viewProvider =
        DoubleCheck.provider(ViewFactory.create(builder.inquiryModule));

    this.contextProvider =
        DoubleCheck.provider(ContextFactory.create(builder.inquiryModule));

    this.presenterProvider =
        PresenterFactory.create(
            presenterMembersInjector, repositoryProvider, viewProvider, contextProvider);

    this.activityMembersInjector =
        ExpInquiryActivityMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(ExpInquiryActivity activity) {
    activityMembersInjector.injectMembers(activity);
  }

    public static final class Builder {
    private InquiryModule inquiryModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming the missing type if either setter was never called; the
     * setters themselves reject null when called.
     */
    public ExpInquiryComponent build() {
      if (inquiryModule == null) {
        throw new IllegalStateException(InquiryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerExpInquiryComponent(this);
    }

    public Builder setInquiryModule(InquiryModule inquiryModule) {
      this.inquiryModule = checkNotNull(inquiryModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }
  }
  /**
   * Not cached: each get asks the app component for the repository again and rejects a null
   * result.
   */
  private static class ExpRepositoryProvider implements Provider<ExpRepository> {
    private final AppComponent appComponent;

    ExpRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ExpRepository get() {
      return checkNotNull(appComponent.getExpRepository(),
					"Cannot return null from a non-@Nullable component method");
    }
  }
}
