package com.zaltalio.expinquiry.module.home;

import android.view.View;

/**
 * Routes clicks to the fragment's handleClick, so click handling stays in one place in the
 * fragment.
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
        fragment.handleClick(v);
    }
}
