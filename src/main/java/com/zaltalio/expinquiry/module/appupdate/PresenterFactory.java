/*
 * Builds an AppUpdatePresenter from a provided Context and view, then runs the members injector on
 * it before returning it. Each get call creates a new presenter, so a caller that needs one shared
 * instance must keep it itself. create is the static entry point that wires the three
 * collaborators together.
 */
package com.zaltalio.expinquiry.module.appupdate;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class PresenterFactory implements Factory<AppUpdatePresenter> {
    private final MembersInjector<AppUpdatePresenter> membersInjector;
    private final Provider<Context> contextProvider;
    private final Provider<AppUpdateContract.View> viewProvider;

    public PresenterFactory(
            MembersInjector<AppUpdatePresenter> membersInjector,
            Provider<Context> contextProvider,
            Provider<AppUpdateContract.View> viewProvider) {
        // These asserts check only when Java assertions are enabled; otherwise a null provider is
        // stored and fails only when providePresenter calls it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public AppUpdatePresenter get() {
        // Delegates to providePresenter, so every get builds a fresh presenter.
        return providePresenter();
    }

    public AppUpdatePresenter providePresenter() {
        // The injector runs after construction, so start() and the view's setPresenter call
        // happen before the presenter is returned.
        return MembersInjectors.injectMembers(
                membersInjector, new AppUpdatePresenter(contextProvider.get(), viewProvider.get()));
    }

    public static Factory<AppUpdatePresenter> create(
            MembersInjector<AppUpdatePresenter> membersInjector,
            Provider<Context> contextProvider,
            Provider<AppUpdateContract.View> viewProvider) {
        return new PresenterFactory(membersInjector, contextProvider, viewProvider);
    }
}
