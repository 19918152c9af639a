/*
 * Creates an UnsignedExpPresenter per get(). It reads the context, repository and view providers,
 * constructs the presenter, then lets the members injector link it to the view before returning
 * it. No instance is reused, so repeated calls register several presenters with the same view in
 * turn.
 */
package com.zaltalio.expinquiry.module.home.unsigned;

import android.content.Context;

import com.zaltalio.expinquiry.data.source.ExpRepository;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;

import static dagger.internal.MembersInjectors.injectMembers;

public final class UnsignedExpPresenter_Factory
    implements Factory<UnsignedExpPresenter>{
    /**
     * Applied to every presenter this factory builds; it calls linkPresenterToView.
     */
    private final MembersInjector<UnsignedExpPresenter> presenterMembersInjector;
    private final Provider<Context> contextProvider;
    private final Provider<ExpRepository> expRepositoryProvider;
    private final Provider<UnsignedExpContracts.UnsignedExpViewContract> viewProvider;

    @Override
    public UnsignedExpPresenter get() {
        return createPresenter();
    }

    public UnsignedExpPresenter_Factory(MembersInjector<UnsignedExpPresenter> presenterMembersInjector,
                                      Provider<Context> contextProvider, Provider<ExpRepository> expRepositoryProvider,
                                      Provider<UnsignedExpContracts.UnsignedExpViewContract> viewProvider){
        // Asserts run only when assertions are enabled; if they are off, a null provider shows up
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

    public UnsignedExpPresenter createPresenter(){
        // Reads the context, then the repository, then the view; MembersInjectors.injectMembers
        // applies the injector and returns the same presenter.
        return injectMembers(presenterMembersInjector, new UnsignedExpPresenter(contextProvider.get(),
                expRepositoryProvider.get(), viewProvider.get()));
    }

    public static Factory<UnsignedExpPresenter> create(MembersInjector<UnsignedExpPresenter> presenterMembersInjector,
                                                     Provider<Context> contextProvider, Provider<ExpRepository> expRepositoryProvider,
                                                     Provider<UnsignedExpContracts.UnsignedExpViewContract> viewProvider){
        return new UnsignedExpPresenter_Factory(presenterMembersInjector, contextProvider, expRepositoryProvider,
                viewProvider);
    }
}
