package com.zaltalio.expinquiry.module.detail;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DetailExpActivityMembersInjector implements MembersInjector<DetailExpActivity> {
    private final Provider<DetailPresenter> presenterProvider;

    public DetailExpActivityMembersInjector(Provider<DetailPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DetailExpActivity> create(Provider<DetailPresenter> presenterProvider) {
        return new DetailExpActivityMembersInjector(presenterProvider);
    }

    /**
     * The presenter from the provider lands in the activity's presenter field. A null activity throws
     * before the provider is touched.
     */
    @Override
    public void injectMembers(DetailExpActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
