/*
 * Reads both of its inputs from the launching Intent's extras in onCreate. The title bar's back
 * item finishes the screen, while taps on the title or the menu are ignored.
 */
package com.lin.xhfcutocr.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.lin.xhfcutocr.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

/**
 * Shows the page of the "url" extra under the "title" extra.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs first, so the screen is registered in BaseActivity's list before
        // its views are set up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        TitleBarView titleBar = findViewById(R.id.id_title_bar);
        titleBar.setTitle(getIntent().getStringExtra("title"));
        titleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }
        });
        WebView webView = findViewById(R.id.id_webview);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
