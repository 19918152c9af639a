/*
 * Single entry point through which DaggerMainActivityComponent fills MainActivity's injected
 * fields.
 */
package com.zaltalio.expinquiry.module.home;

interface MainActivityComponent {
    void inject(MainActivity mainActivity);
}
