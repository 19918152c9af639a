package com.zaltalio.expinquiry.module.home;

import android.view.View;

/**
 * Click on the empty placeholder: asks the fragment's presenter to refresh.
 */
final class RefreshClickListener implements View.OnClickListener{

    private final BaseExpFragment fragment;

    private RefreshClickListener(BaseExpFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(BaseExpFragment fragment){
        return new RefreshClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        // homePresenter must be set before the placeholder can be clicked; otherwise this throws.
        fragment.homePresenter.refresh();
    }
}
