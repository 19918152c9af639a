/*
 * Declares the single injection entry point, for ExpInquiryActivity.
 */
package com.zaltalio.expinquiry.module.inquiry;

public interface ExpInquiryComponent {
    void inject(ExpInquiryActivity expInquiryActivity);
}
