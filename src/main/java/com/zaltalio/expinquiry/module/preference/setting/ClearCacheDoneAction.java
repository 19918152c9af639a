/*
 * Completion callback for cache clearing that shows the done message, but only while the view is
 * still attached.
 */
package com.zaltalio.expinquiry.module.preference.setting;

import io.reactivex.functions.Action;

final class ClearCacheDoneAction implements Action {
    private final SettingPresenter presenter;

    private ClearCacheDoneAction(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action create(SettingPresenter presenter) {
        return new ClearCacheDoneAction(presenter);
    }

    @Override
    public void run() throws Exception {
        // It is skipped when the fragment is no longer added, so no snackbar is shown for a
        // detached view.
        if (presenter.view.isActive()) {
            presenter.view.showClearCacheDone();
        }
    }
}
