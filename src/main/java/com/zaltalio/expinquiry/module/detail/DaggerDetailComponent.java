/*
 * Assembles what DetailExpActivity needs. The Builder collects a DetailModule and an AppComponent,
 * and build checks both. initialize wires providers so the context and view come from the module
 * and the two repositories come from the AppComponent, and DetailPresenterFactory combines them
 * with presenterInjector. inject hands the activity to DetailExpActivityMembersInjector, which
 * fills its presenter field from presenterProvider.
 */
package com.zaltalio.expinquiry.module.detail;

import android.content.Context;

import com.zaltalio.expinquiry.app.AppComponent;
import com.zaltalio.expinquiry.data.source.ExpRepository;
import com.zaltalio.expinquiry.data.source.NotifyRepository;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerDetailComponent implements DetailComponent {
	private Provider<Context> contextProvider;
	private Provider<DetailContract.View> viewProvider;
	private Provider<ExpRepository> expRepositoryProvider;
	private Provider<NotifyRepository> notifyRepositoryProvider;
	private Provider<DetailPresenter> presenterProvider;
	private MembersInjector<DetailPresenter> presenterInjector;
	private MembersInjector<DetailExpActivity> activityInjector;

	private DaggerDetailComponent(Builder builder) {
		assert builder != null;
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	private void initialize(final Builder builder) {
		this.presenterInjector = DetailPresenterMembersInjector.create();
		// DoubleCheck caches the first result, so the module's context and view are each read once
		// and the same instance is returned afterwards.
		this.contextProvider = dagger.internal.DoubleCheck.provider(DetailModuleContextFactory.create(builder.module));
		this.viewProvider = dagger.internal.DoubleCheck.provider(DetailModuleViewFactory.create(builder.module));
		// These two providers are not cached: each get asks the AppComponent again.
		this.expRepositoryProvider = new ExpRepositoryProvider(builder.appComponent);
		this.notifyRepositoryProvider = new NotifyRepositoryProvider(builder.appComponent);
		// Every provider this line reads is assigned above it; moving it higher would pass nulls
		// into the factory. Unlike context and view, the presenter provider is not wrapped in
		// DoubleCheck.
		this.presenterProvider = DetailPresenterFactory.create(presenterInjector, contextProvider, viewProvider, expRepositoryProvider, notifyRepositoryProvider);
		this.activityInjector = DetailExpActivityMembersInjector.create(presenterProvider);
	}

	@Override
	public void inject(DetailExpActivity activity) {
		activityInjector.injectMembers(activity);
	}

	public static final class Builder {
		private DetailModule module;
		private AppComponent appComponent;

		private Builder() {
		}

		public DetailComponent build() {
			// A skipped setter surfaces here as IllegalStateException naming the missing type,
			// while passing null to a setter fails at once.
			if (module == null) {
				throw new IllegalStateException(DetailModule.class.getCanonicalName() + " must be set");
			}
			if (appComponent == null) {
				throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
			}
			return new DaggerDetailComponent(this);
		}

		public Builder setModule(DetailModule module) {
			this.module = Preconditions.checkNotNull(module);
			return this;
		}

		public Builder setAppComponent(AppComponent appComponent) {
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}
	}

	private static class ExpRepositoryProvider implements Provider<ExpRepository> {
		private final AppComponent appComponent;

		ExpRepositoryProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}


		@Override
		public ExpRepository get() {
			// A null repository from the AppComponent throws NullPointerException with this
			// message instead of reaching the presenter.
			return Preconditions.checkNotNull(appComponent.getExpRepository(), "Cannot return null from a non-@Nullable component method");
		}
	}

	private static class NotifyRepositoryProvider implements Provider<NotifyRepository> {
		private final AppComponent appComponent;

		NotifyRepositoryProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}


		@Override
		public NotifyRepository get() {
			return Preconditions.checkNotNull(appComponent.getNotifyRepository(), "Cannot return null from a non-@Nullable component method");
		}
	}
}
