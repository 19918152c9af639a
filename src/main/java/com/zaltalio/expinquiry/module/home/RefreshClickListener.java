package com.zaltalio.expinquiry.module.home;

import android.view.View;

/**
 * Click on the empty placeholder: asks the fragment's presenter to refresh.
 */
final class FragmentClickListener implements View.OnClickListener{

    private final BaseExpFragment fragment;

    private FragmentClickListener(BaseExpFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(BaseExpFragment fragment){
        return new FragmentClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.homePresenter.refresh();
    }
}
