package com.zaltalio.expinquiry.utils.customtabs;

import com.zaltalio.expinquiry.module.browser.BrowserActivity;

/**
 * Supplies the fallback that opens a page in the app's own browser when Custom Tabs are missing.
 */
public enum MyCustomTabsFallbackFactory {
    INSTANCE;

    /**
     * A single shared fallback on the enum singleton. It passes the URI to BrowserActivity as
     * text.
     */
    private final CustomTabsHelper.CustomTabFallback fallback =
            (context, uri) -> BrowserActivity.start(context, uri.toString());

    public CustomTabsHelper.CustomTabFallback getCustomTabFallback() {
        return fallback;
    }
}
