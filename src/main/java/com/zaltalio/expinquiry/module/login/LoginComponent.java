/*
 * Declares the single injection point for LoginActivity; DaggerLoginComponent implements it.
 */
package com.zaltalio.expinquiry.module.login;

interface LoginComponent {

    void inject(LoginActivity activity);

}
