/*
 * Builds DetailPresenter instances for Dagger. Each call to get() asks every one of the four
 * providers for a value, passes the values to the DetailPresenter constructor, and then runs the
 * members injector over the new object before handing it back. The factory holds the providers
 * rather than their values, so every get() call asks them again. create() is a static entry point
 * that only wraps the constructor.
 */
package com.zaltalio.expinquiry.module.detail;

import android.content.Context;

import com.zaltalio.expinquiry.data.source.ExpRepository;
import com.zaltalio.expinquiry.data.source.NotifyRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Dagger 2 presenter factory.
 */

public final class DetailPresenterFactory implements Factory<DetailPresenter> {
    private final MembersInjector<DetailPresenter> membersInjector;

    private final Provider<Context> contextProvider;

    private final Provider<DetailContract.View> detailView;

    private final Provider<ExpRepository> expRepository;

    private final Provider<NotifyRepository> notifyRepository;

    public DetailPresenterFactory(MembersInjector<DetailPresenter> membersInjector,
                                  Provider<Context> contextProvider,
                                  Provider<DetailContract.View> detailView,
                                  Provider<ExpRepository> expRepository,
                                  Provider<NotifyRepository> notifyRepository) {
        // These checks run only when Java assertions are enabled. With assertions off, a null
        // argument is stored as is and surfaces later as a NullPointerException inside get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert detailView != null;
        this.detailView = detailView;
        assert expRepository != null;
        this.expRepository = expRepository;
        assert notifyRepository != null;
        this.notifyRepository = notifyRepository;
    }

    @Override
    public DetailPresenter get() {
        // Constructor injection runs first and member injection second. Anything filled in by
        // membersInjector is therefore still unset while the DetailPresenter constructor runs.
        // injectMembers returns the same instance it was given.
        return MembersInjectors.injectMembers(
                membersInjector,
                new DetailPresenter(
                        contextProvider.get(),
                        detailView.get(),
                        expRepository.get(),
                        notifyRepository.get()));
    }

    public static Factory<DetailPresenter> create(
            MembersInjector<DetailPresenter> membersInjector,
            Provider<Context> contextProvider,
            Provider<DetailContract.View> detailView,
            Provider<ExpRepository> expRepository,
            Provider<NotifyRepository> notifyRepository) {
        return new DetailPresenterFactory(
                membersInjector,
                contextProvider,
                detailView,
                expRepository,
                notifyRepository);
    }
}
