/*
 * Turns the lazy visibility callback into a refresh indicator: showing starts refreshing only when
 * shouldRefresh agrees, hiding always stops it.
 */
package com.zaltalio.expinquiry.widget;

public abstract class LazyRefreshFragment extends LazyFragment {

    @Override
    protected void lazyLoad(boolean isShow) {
        if (isShow) {
            if (shouldRefresh()) {
                setRefreshing(true);
            }
        } else {
            setRefreshing(false);
        }
    }

    public abstract boolean shouldRefresh();

    public abstract void setRefreshing(boolean isRefreshing);
}
