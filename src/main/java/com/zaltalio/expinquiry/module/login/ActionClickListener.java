/*
 * Adapts an RxJava Action into a View click listener: a click runs the action if one was given,
 * and any exception it throws is printed rather than passed back to the view.
 */
package com.zaltalio.expinquiry.module.login;

import android.view.View;

import io.reactivex.functions.Action;

final class ActionClickListener implements View.OnClickListener {
    private final Action action;

    private ActionClickListener(Action action) {
        this.action = action;
    }

    public static View.OnClickListener create(Action action) {
        return new ActionClickListener(action);
    }

    @Override
    public void onClick(View view) {
        if (action != null) {
            try {
                action.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
