package com.zaltalio.expinquiry.module.detail;

/**
 * Only activity injection is exposed. The presenter is reached through the activity's injected
 * presenter field.
 */
public interface DetailComponent {
    void inject(DetailExpActivity activity);
}
