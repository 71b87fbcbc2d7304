/*
 * Fills the screen with a WebView built in code that loads the Intent's "url" extra, after setting
 * the window title from its "title" extra.
 */
package com.ixvotia.shoppingguide.page.web;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * 网页（反馈、客服、关于、帮助）
 */
public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
