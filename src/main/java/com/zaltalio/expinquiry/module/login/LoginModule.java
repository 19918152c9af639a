/*
 * Holds the login view and Context passed at construction and returns them unchanged through
 * getters, which the factories in this package read.
 */
package com.zaltalio.expinquiry.module.login;

import android.content.Context;

class LoginModule {

    private LoginContract.View view;
    private Context context;

    public LoginModule(LoginContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    public LoginContract.View getView() {
        return view;
    }


    public Context getContext() {
        return context;
    }
}
