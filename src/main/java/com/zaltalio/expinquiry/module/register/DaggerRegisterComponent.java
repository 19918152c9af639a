/*
 * Wires the register screen's objects by hand: a Builder collects a RegisterModule and an
 * AppComponent, initialize chains providers for the view, context, user repository and presenter,
 * and inject hands a freshly built presenter to a RegisterActivity. Both builder inputs must be
 * set before build, and initialize must create providers in its current order because each one
 * takes the earlier ones as arguments.
 */
package com.zaltalio.expinquiry.module.register;

import android.content.Context;

import com.zaltalio.expinquiry.app.AppComponent;
import com.zaltalio.expinquiry.data.source.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * 实现注册注入
 */
public final class DaggerRegisterComponent implements RegisterComponent {

    private Provider<RegisterContract.View> viewProvider;
    private Provider<Context> contextProvider;
    private Provider<UserRepository> userRepositoryProvider;
    /**
     * Unscoped, so each get builds a new presenter and attaches it to the view again.
     */
    private Provider<RegisterPresenter> presenterProvider;
    private MembersInjector<RegisterPresenter> presenterMembersInjector;
    private MembersInjector<RegisterActivity> activityMembersInjector;


    private DaggerRegisterComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // Created first because the presenter factory runs it right after construction to attach
        // the presenter to its view.
        this.presenterMembersInjector = PresenterMembersInjector.create();


        // DoubleCheck caches the first result, so every presenter built by this component shares
        // one view instance.
        this.viewProvider =
                dagger.internal.DoubleCheck.provider(
                        ViewProviderFactory.create(builder.module));

        this.contextProvider =
                dagger.internal.DoubleCheck.provider(
                        ContextProviderFactory.create(builder.module));

        // Not cached: each get asks the application component again and rejects a null result.
        this.userRepositoryProvider = new UserRepositoryProvider(builder.appComponent);

        this.presenterProvider =
                PresenterFactory.create(
                        presenterMembersInjector, viewProvider, contextProvider, userRepositoryProvider);

        this.activityMembersInjector =
                RegisterActivity_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(RegisterActivity activity) {
        activityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private RegisterModule module;
        private AppComponent appComponent;

        private Builder() {
        }

        public RegisterComponent build() {
            // Both inputs are required; a missing one is reported here rather than as a null
            // dereference inside initialize.
            if (module == null) {
                throw new IllegalStateException(RegisterModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerRegisterComponent(this);
        }

        public Builder module(RegisterModule module) {
            // Null is rejected at once with a NullPointerException, so build only has to check for
            // values that were never set.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    private static class UserRepositoryProvider implements Provider<UserRepository> {

        private final AppComponent appComponent;

        UserRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public UserRepository get() {
            return Preconditions.checkNotNull(
                    appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
