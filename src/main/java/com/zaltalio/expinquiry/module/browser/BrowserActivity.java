/*
 * Opens a single address in a full-screen WebView that is built in code, with no layout file.
 * start packs the address into the intent, and onCreate reads it back and loads it.
 */
package com.zaltalio.expinquiry.module.browser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zaltalio.expinquiry.utils.ActivityLauncher;

/**
 * 在内置浏览器中打开网址
 */
public class BrowserActivity extends AppCompatActivity {
    /**
     * Intent key shared by start, which writes the address, and onCreate, which reads it back.
     */
    private static final String EXTRA_URL = "EXTRA_URL";

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, BrowserActivity.class).putExtra(EXTRA_URL, url);
        ActivityLauncher.launch(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WebView is the whole content view, so nothing else appears on screen.
        WebView webView = new WebView(this);
        // Links open in this page instead of leaving for another browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
