/*
 * Action for the snackbar that offers to open a scanned web address; it keeps the fragment and URL
 * given at creation and, on click, opens that URL in the app's BrowserActivity.
 */
package com.zaltalio.expinquiry.module.qrscan;

import android.view.View;

import com.zaltalio.expinquiry.module.browser.BrowserActivity;

/**
 * Description: 点击后在内置浏览器中打开网址。
 */

final class OpenUrlClickListener implements View.OnClickListener{

    private final QRScannerFragment fragment;
    private final String url;

    private OpenUrlClickListener(QRScannerFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }


    public static View.OnClickListener create(QRScannerFragment fragment, String url) {
        return new OpenUrlClickListener(fragment, url);
    }

    @Override
    public void onClick(View v) {
        BrowserActivity.start(fragment.getContext(), url);
    }
}
