/*
 * Declares the one injection entry point for a MainFragment's fields.
 */
package com.zaltalio.expinquiry.module.home;

interface MainFragmentComponent {
   void inject(MainFragment fragment);
}
