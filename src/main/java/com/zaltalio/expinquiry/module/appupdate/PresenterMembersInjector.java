/*
 * Completes an AppUpdatePresenter that has been built by calling its start method, the only member
 * step performed, and the injector itself holds no state.
 */
package com.zaltalio.expinquiry.module.appupdate;

import dagger.MembersInjector;

@SuppressWarnings("all")
public final class PresenterMembersInjector
        implements MembersInjector<AppUpdatePresenter> {

    public PresenterMembersInjector() {

    }

    @Override
    public void injectMembers(AppUpdatePresenter instance) {
        injectPresenter(instance);
    }

    public static MembersInjector<AppUpdatePresenter> create() {
        return new PresenterMembersInjector();
    }


    public void injectPresenter(AppUpdatePresenter instance) {
        // A null instance is rejected with NullPointerException before start could run.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // start() registers the presenter with its view through setPresenter.
        instance.start();
    }
}
