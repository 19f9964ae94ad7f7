package com.brivirel.accountbook.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the user agreement or privacy policy page: the "title" extra as its title, the "url" extra
 * as its page.
 */
public class WebviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        // The view is built in code, so no layout file is needed, and it fills the whole window.
        WebView webView = new WebView(this);
        setContentView(webView);
        // A channel without its own pages passes no url: the page stays empty.
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
