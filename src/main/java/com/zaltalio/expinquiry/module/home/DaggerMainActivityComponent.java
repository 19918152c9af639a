/*
 * Dagger component that injects MainActivity with a HomePresenter and an AppUpdatePresenter. The
 * Builder gathers a HomeModule, an AppUpdateModule and an AppComponent. initialize chains
 * providers: Context and UserContract.View come from HomeModule, the user and token repositories
 * come from AppComponent, and the update view comes from AppUpdateModule. inject hands the
 * activity to a members injector built from the two presenter providers.
 */
package com.zaltalio.expinquiry.module.home;

import android.content.Context;

import com.zaltalio.expinquiry.app.AppComponent;
import com.zaltalio.expinquiry.data.source.UserRepository;
import com.zaltalio.expinquiry.data.source.UserTokenRepository;
import com.zaltalio.expinquiry.module.appupdate.PresenterFactory;
import com.zaltalio.expinquiry.module.appupdate.PresenterMembersInjector;
import com.zaltalio.expinquiry.module.appupdate.ViewFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainActivityComponent implements MainActivityComponent {
    private Provider<Context> contextProvider;
    private MembersInjector<com.zaltalio.expinquiry.module.appupdate.AppUpdatePresenter> appUpdatePresenterMembersInjector;
    private Provider<HomePresenter> presenterProvider;
    private Provider<com.zaltalio.expinquiry.module.appupdate.AppUpdateContract.View> appUpdateViewProvider;
    private Provider<com.zaltalio.expinquiry.module.appupdate.AppUpdatePresenter> appUpdatePresenterProvider;
    private MembersInjector<MainActivity> injector;
    private MembersInjector<HomePresenter> homePresenterMembersInjector;
    private Provider<UserContract.View> viewProvider;
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<UserTokenRepository> userTokenRepositoryProvider;

    private DaggerMainActivityComponent(Builder builder) {
        // The assert only runs when JVM assertions are enabled; the constructor is reached only
        // through Builder.build.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order matters because each factory keeps the provider references it is given. For
     * example, contextProvider must exist before both presenter factories take it, and both
     * presenter providers must exist before the activity injector.
     */
    private void initialize(final Builder builder) {
        this.homePresenterMembersInjector = HomePresenterMembersInjector.create();
        // DoubleCheck memoizes, so every presenter from this component gets the first Context and
        // view the HomeModule returned. The repository providers are not wrapped here and ask
        // AppComponent again on each get.
        this.contextProvider = DoubleCheck.provider(HomeModule_ProvideContextFactory.create(builder.homeModule));
        this.viewProvider = DoubleCheck.provider(HomeModule_ProvideViewFactory.create(builder.homeModule));
        this.userRepositoryProvider = new UserRepositoryProvider(builder.appComponent);
        this.userTokenRepositoryProvider = new UserTokenRepositoryProvider(builder.appComponent);
        this.presenterProvider = HomePresenter_Factory.create(this.homePresenterMembersInjector, this.contextProvider, this.viewProvider, this.userRepositoryProvider, this.userTokenRepositoryProvider);
        this.appUpdatePresenterMembersInjector = PresenterMembersInjector.create();
        this.appUpdateViewProvider = ViewFactory.create(builder.appUpdateModule);
        // The same contextProvider feeds HomePresenter above and AppUpdatePresenter here, so both
        // see the HomeModule's Context.
        this.appUpdatePresenterProvider = PresenterFactory.create(this.appUpdatePresenterMembersInjector, this.contextProvider, this.appUpdateViewProvider);
        // MainActivity's fields are filled only from the two presenter providers; every other
        // provider is reached through them.
        this.injector = MainActivityMembersInjector.create(this.presenterProvider, this.appUpdatePresenterProvider);
    }

    @Override
    public void inject(MainActivity mainActivity) {
        this.injector.injectMembers(mainActivity);
    }

    /**
     * Adapts AppComponent.getUserTokenRepository to a Provider, calling it on each get and
     * throwing a NullPointerException with the given message if it returns null.
     */
    private static class UserTokenRepositoryProvider implements Provider<UserTokenRepository> {

        private final AppComponent appComponent;

        UserTokenRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public UserTokenRepository get() {
            return Preconditions.checkNotNull(
                    appComponent.getUserTokenRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same shape as the token provider, but for AppComponent.getUserRepository.
     */
    private static class UserRepositoryProvider implements Provider<UserRepository> {

        private final AppComponent appComponent;

        UserRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public UserRepository get() {
            return Preconditions.checkNotNull(
                    appComponent.getUserRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * All three inputs are required. Each setter rejects null at once, and build rejects any input
     * left unset with an IllegalStateException naming its type.
     */
    public static final class Builder {
        private HomeModule homeModule;
        private com.zaltalio.expinquiry.module.appupdate.AppUpdateModule appUpdateModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * The checks run in a fixed order, so with nothing set the message names HomeModule first.
         */
        public MainActivityComponent build() {
            if (homeModule == null) {
                throw new IllegalStateException(HomeModule.class.getCanonicalName() + " must be set");
            }
            if (appUpdateModule == null) {
                throw new IllegalStateException(com.zaltalio.expinquiry.module.appupdate.AppUpdateModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMainActivityComponent(this);
        }

        public Builder setHomeModule(HomeModule homeModule) {
            this.homeModule = Preconditions.checkNotNull(homeModule);
            return this;
        }

        public Builder setAppUpdateModule(com.zaltalio.expinquiry.module.appupdate.AppUpdateModule appUpdateModule) {
            this.appUpdateModule = Preconditions.checkNotNull(appUpdateModule);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
