/*
 * Defers work until the fragment is shown to the user, calling lazyLoad(true) on show and
 * lazyLoad(false) on a hide that follows a show. Visibility hints that arrive while no view is
 * cached only update the stored hint; onViewCreated then reads getUserVisibleHint to catch up. The
 * flags stop onViewCreated from repeating a show already handled by a hint.
 */
package com.zaltalio.expinquiry.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LazyFragment extends BaseFragment {

    /**
     * True between a lazyLoad(true) call and its matching lazyLoad(false).
     */
    private boolean isLazyLoadActive;
    private boolean hasVisibilityChanged;
    private View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasVisibilityChanged = false;
        isLazyLoadActive = false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Example: a page already visible when its view is created, with no hint handled yet, gets
        // exactly one lazyLoad(true) here.
        if (!hasVisibilityChanged && getUserVisibleHint()) {
            lazyLoad(true);
            isLazyLoadActive = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (contentView != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
            contentView = null;
        }
        // A hint that arrives before the next view exists is acted on by onViewCreated again.
        hasVisibilityChanged = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (contentView != null) {
            hasVisibilityChanged = true;
            // A visible hint calls lazyLoad(true) even when already active, so a repeated true
            // hint loads again.
            if (isVisibleToUser) {
                lazyLoad(true);
                isLazyLoadActive = true;
            } else if (isLazyLoadActive) {
                lazyLoad(false);
                isLazyLoadActive = false;
            }
        }
    }

    // Called with true when the fragment becomes visible to the user, with false when it is hidden again.
    protected abstract void lazyLoad(boolean isShow);
}
