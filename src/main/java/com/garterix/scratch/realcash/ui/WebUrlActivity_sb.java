/*
 * Opens a page in an in-app WebView. The starting intent supplies the title bar text as "title"
 * and the address as "weburl", and both are read once in onCreate.
 */
package com.garterix.scratch.realcash.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garterix.scratch.realcash.BaseActivity;
import com.garterix.scratch.realcash.R;

/**
 * Shows the "title" extra in the title bar and loads the "weburl" extra.
 */
public class WebUrlActivity_sb extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_url);
        setupTitleBar(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.web_view);
        // With a plain WebViewClient set, links followed inside the page load in this WebView
        // instead of being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("weburl"));
    }
}
