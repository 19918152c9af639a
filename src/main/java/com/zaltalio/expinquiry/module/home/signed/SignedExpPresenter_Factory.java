/*
 * Builds a SignedExpPresenter on each get(). It pulls a context, a repository and the view from
 * its providers, constructs the presenter, and runs the presenter members injector on it before
 * returning it. Nothing is cached, so two get() calls yield two distinct presenters, each of which
 * registers itself with the same view.
 */
package com.zaltalio.expinquiry.module.home.signed;

import android.content.Context;

import com.zaltalio.expinquiry.data.source.ExpRepository;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;

import static dagger.internal.MembersInjectors.injectMembers;

public final class SignedExpPresenter_Factory
    implements Factory<SignedExpPresenter>{
    /**
     * Runs on every new presenter; here it links the presenter to its view.
     */
    private final MembersInjector<SignedExpPresenter> presenterMembersInjector;
    private final Provider<Context> contextProvider;
    private final Provider<ExpRepository> expRepositoryProvider;
    private final Provider<SignedExpContracts.SignedExpViewContract> viewProvider;

    @Override
    public SignedExpPresenter get() {
        return createPresenter();
    }

    public SignedExpPresenter_Factory(MembersInjector<SignedExpPresenter> presenterMembersInjector,
                                      Provider<Context> contextProvider, Provider<ExpRepository> expRepositoryProvider,
                                      Provider<SignedExpContracts.SignedExpViewContract> viewProvider){
        // The asserts are checked only with assertions enabled; otherwise a null provider surfaces
        // as a NullPointerException on the first get().
        assert presenterMembersInjector != null;
        this.presenterMembersInjector = presenterMembersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert expRepositoryProvider != null;
        this.expRepositoryProvider = expRepositoryProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    public SignedExpPresenter createPresenter(){
        // Providers are read in constructor-argument order: context, repository, then view.
        // MembersInjectors.injectMembers runs the injector and returns the same instance.
        return injectMembers(presenterMembersInjector, new SignedExpPresenter(contextProvider.get(),
                expRepositoryProvider.get(), viewProvider.get()));
    }

    public static Factory<SignedExpPresenter> create(MembersInjector<SignedExpPresenter> presenterMembersInjector,
                                                     Provider<Context> contextProvider, Provider<ExpRepository> expRepositoryProvider,
                                                     Provider<SignedExpContracts.SignedExpViewContract> viewProvider){
        return new SignedExpPresenter_Factory(presenterMembersInjector, contextProvider, expRepositoryProvider,
                viewProvider);
    }
}
