package com.fenterex.app.librarycore.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenterex.app.librarycore.R;

/**
 * Shows a web page (user agreement, privacy policy) whose URL is passed as the string extra
 * {@code "key_data"}. The page is loaded in a WebView placed into the {@code activity_web}
 * layout; links open inside it.
 */
public class ActivityWeb extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup root = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_web, null);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        root.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        webView.loadUrl(getIntent().getStringExtra("key_data"));
    }
}
