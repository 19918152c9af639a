/*
 * Makes bookmark presenters for the component. Each get pulls a context, a repository and a view
 * from their providers, constructs the presenter, and runs the members injector on it before
 * returning it. The component hands this factory to the fragment's members injector, so each
 * fragment injection creates one presenter.
 */
package com.zaltalio.expinquiry.module.home.bookmark;

import android.content.Context;

import com.zaltalio.expinquiry.data.source.ExpRepository;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;

import static dagger.internal.MembersInjectors.injectMembers;

/**
 * Builds a new BookmarkExpPresenter on every get; the four providers are only checked by assertions,
 * which are usually off at runtime.
 */
public final class BookmarkExpPresenter_Factory
    implements Factory<BookmarkExpPresenter>{
    /**
     * After construction, this injector makes the presenter register itself with its view.
     */
    private final MembersInjector<BookmarkExpPresenter> presenterMembersInjector;
    private final Provider<Context> contextProvider;
    private final Provider<ExpRepository> expRepositoryProvider;
    private final Provider<BookmarkExpContracts.BookmarkExpViewContract> viewProvider;

    @Override
    public BookmarkExpPresenter get() {
        return createPresenter();
    }

    public BookmarkExpPresenter_Factory(MembersInjector<BookmarkExpPresenter> presenterMembersInjector,
                                      Provider<Context> contextProvider, Provider<ExpRepository> expRepositoryProvider,
                                      Provider<BookmarkExpContracts.BookmarkExpViewContract> viewProvider){
        assert presenterMembersInjector != null;
        this.presenterMembersInjector = presenterMembersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert expRepositoryProvider != null;
        this.expRepositoryProvider = expRepositoryProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    public BookmarkExpPresenter createPresenter(){
        // Arguments are evaluated left to right, so the context provider is called first.
        // injectMembers runs the injector on the new presenter and returns that same instance, so
        // the caller receives a presenter already set on its view.
        return injectMembers(presenterMembersInjector, new BookmarkExpPresenter(contextProvider.get(),
                expRepositoryProvider.get(), viewProvider.get()));
    }

    /**
     * Static entry point the component's initialize uses.
     */
    public static Factory<BookmarkExpPresenter> create(MembersInjector<BookmarkExpPresenter> presenterMembersInjector,
                                                     Provider<Context> contextProvider, Provider<ExpRepository> expRepositoryProvider,
                                                     Provider<BookmarkExpContracts.BookmarkExpViewContract> viewProvider){
        return new BookmarkExpPresenter_Factory(presenterMembersInjector, contextProvider, expRepositoryProvider,
                viewProvider);
    }
}
