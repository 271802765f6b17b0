/*
 * Shows the page given by the "url" extra in a WebView, under a title bar set from the "title"
 * extra. Link navigation stays inside the view, and finish steps back through the page history.
 */
package com.bramerel.idcard.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telrotec.idphoto.R;
import com.bramerel.idcard.base.BaseActivity;
import com.bramerel.idcard.view.Title;

import app.util.StatusBarUtils;

public class WebActivity extends BaseActivity {

    public Title title;
    public WebView web;

    @Override
    public void finish() {
        // finish walks the WebView history before closing. After opening page A and following a
        // link to B, the first call returns to A and the second closes the screen.
        if (web.canGoBack()) {
            web.goBack();
        } else {
            super.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        StatusBarUtils.setContextTranslucent(this);
        StatusBarUtils.setContextDarkStatusBar(this, true);
        String mtitle = getIntent().getStringExtra("title");
        String murl = getIntent().getStringExtra("url");
        title = findViewById(R.id.title);
        title.showBackButton();
        title.setTitle(mtitle);
        web = findViewById(R.id.web);
        web.loadUrl(murl);
        // Returning false lets the WebView load clicked links itself instead of handing them to
        // another app.
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
    }
}
