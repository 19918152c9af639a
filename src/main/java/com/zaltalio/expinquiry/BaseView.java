/*
 * View contract that receives its presenter and reports whether it is active.
 */
package com.zaltalio.expinquiry;

public interface BaseView<P extends BasePresenter> {
    void setPresenter(P presenter);

    boolean isActive();
}
