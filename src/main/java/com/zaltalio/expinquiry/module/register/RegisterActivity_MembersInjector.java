/*
 * Fills the activity's package-private presenter field from a presenter provider; with
 * PresenterFactory behind it, every injectMembers call builds and attaches a new presenter.
 */
package com.zaltalio.expinquiry.module.register;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
    private final Provider<RegisterPresenter> presenterProvider;

    public RegisterActivity_MembersInjector(Provider<RegisterPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<RegisterActivity> create(
            Provider<RegisterPresenter> presenterProvider) {
        return new RegisterActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(RegisterActivity instance) {
        // A null activity is rejected before the provider is touched, so no presenter is built for
        // it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
