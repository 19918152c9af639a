/*
 * Dagger factory for AllExpPresenter, holding one members injector and three providers. create and
 * the constructor only store them; each get calls createPresenter, which builds a fresh instance
 * from current provider values and then runs member injection on it. Building the presenter
 * happens before injection, so anything injection does can already rely on the constructor's
 * context, repository and view.
 */
package com.zaltalio.expinquiry.module.home.allexp;

import android.content.Context;

import com.zaltalio.expinquiry.data.source.ExpRepository;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;

import static dagger.internal.MembersInjectors.injectMembers;

/**
 * Builds a new AllExpPresenter on every get; the four providers are only checked by assertions,
 * which are usually off at runtime.
 */
public final class AllExpPresenter_Factory
    implements Factory<AllExpPresenter>{
    private final MembersInjector<AllExpPresenter> presenterMembersInjector;
    private final Provider<Context> contextProvider;
    private final Provider<ExpRepository> expRepositoryProvider;
    private final Provider<AllExpContracts.AllExpViewContract> viewProvider;

    @Override
    public AllExpPresenter get() {
        // Delegates fully, so get and createPresenter behave the same way.
        return createPresenter();
    }

    public AllExpPresenter_Factory(MembersInjector<AllExpPresenter> presenterMembersInjector,
                                      Provider<Context> contextProvider, Provider<ExpRepository> expRepositoryProvider,
                                      Provider<AllExpContracts.AllExpViewContract> viewProvider){
        assert presenterMembersInjector != null;
        this.presenterMembersInjector = presenterMembersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert expRepositoryProvider != null;
        this.expRepositoryProvider = expRepositoryProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    public AllExpPresenter createPresenter(){
        // Takes the context, repository and view from their providers, constructs the presenter,
        // then Dagger's injectMembers runs the members injector on it and returns that same
        // instance; when the injector is AllExpPresenter_MembersInjector, this step calls
        // linkPresenterToView.
        return injectMembers(presenterMembersInjector, new AllExpPresenter(contextProvider.get(),
                expRepositoryProvider.get(), viewProvider.get()));
    }

    public static Factory<AllExpPresenter> create(MembersInjector<AllExpPresenter> presenterMembersInjector,
                                                     Provider<Context> contextProvider, Provider<ExpRepository> expRepositoryProvider,
                                                     Provider<AllExpContracts.AllExpViewContract> viewProvider){
        // Static entry point that only forwards its four arguments to the constructor.
        return new AllExpPresenter_Factory(presenterMembersInjector, contextProvider, expRepositoryProvider,
                viewProvider);
    }
}
