/*
 * Builds a new RegisterPresenter on every request: it pulls the view, context and user repository
 * from their providers, passes them to the constructor, and then runs the members injector on the
 * result. With PresenterMembersInjector that last step calls attachView, so the view already holds
 * the presenter when the factory returns it.
 */
package com.zaltalio.expinquiry.module.register;

import android.content.Context;

import com.zaltalio.expinquiry.data.source.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<RegisterPresenter> {
    private final MembersInjector<RegisterPresenter> presenterMembersInjector;

    private final Provider<RegisterContract.View> view;

    private final Provider<Context> contextProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    public PresenterFactory(MembersInjector<RegisterPresenter> presenterMembersInjector,
                            Provider<RegisterContract.View> view,
                            Provider<Context> contextProvider,
                            Provider<UserRepository> userRepositoryProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null provider shows
        // up later as a NullPointerException in createPresenter.
        assert presenterMembersInjector != null;
        this.presenterMembersInjector = presenterMembersInjector;
        assert view != null;
        this.view = view;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public RegisterPresenter get() {
        return createPresenter();
    }

    public RegisterPresenter createPresenter() {
        // The presenter is fully constructed before injection, so attachView sees its final view
        // field; injectMembers returns that same instance.
        return MembersInjectors.injectMembers(
                presenterMembersInjector, new RegisterPresenter(view.get(), contextProvider.get(), userRepositoryProvider.get()));
    }

    public static Factory<RegisterPresenter> create(MembersInjector<RegisterPresenter> presenterMembersInjector,
                                                    Provider<RegisterContract.View> view,
                                                    Provider<Context> contextProvider,
                                                    Provider<UserRepository> userRepositoryProvider) {
        return new PresenterFactory(presenterMembersInjector, view, contextProvider, userRepositoryProvider);
    }
}
