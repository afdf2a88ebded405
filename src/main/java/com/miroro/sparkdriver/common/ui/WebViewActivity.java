/*
 * Shows a web page whose title and URL come from intent extras. The title, when present, goes to
 * the action bar. The WebView gets JavaScript, pinch zoom without on-screen controls, a progress
 * chrome client and a loading client, and then loads the URL if one was given.
 */
package com.miroro.sparkdriver.common.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.miroro.sparkdriver.R;

import java.util.HashMap;

import app.location2.BaseActivity;
import app.ui.bottomsheet.ProgressChromeClient;
import app.ui.bottomsheet.WebViewLoadingClient;

public final class WebViewActivity extends BaseActivity {

    public HashMap viewCache;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_webview);
        Intent intent = getIntent();
        // Both extras are optional; a missing title leaves the action bar title unchanged.
        String stringExtra = intent.getStringExtra("com.miroro.sparkdriver.common.ui.extraTitle");
        if (stringExtra != null) {
            getSupportActionBar().setTitle(stringExtra);
        }
        String stringExtra2 = intent.getStringExtra("com.miroro.sparkdriver.common.ui.extraUrl");
        WebView settingsWebView = (WebView) _$_findCachedViewById(R.id.webView);
        WebSettings settings = settingsWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        // Built-in zoom stays on while its on-screen buttons are hidden, leaving pinch gestures
        // only.
        settings.setDisplayZoomControls(false);
        WebView webView = (WebView) _$_findCachedViewById(R.id.webView);
        webView.setWebChromeClient(new ProgressChromeClient(this));
        WebView webView2 = (WebView) _$_findCachedViewById(R.id.webView);
        // Both clients are set before loadUrl, so they see the first load.
        webView2.setWebViewClient(new WebViewLoadingClient(this));
        // Without a URL extra nothing is loaded and the WebView stays blank.
        if (stringExtra2 != null) {
            ((WebView) _$_findCachedViewById(R.id.webView)).loadUrl(stringExtra2);
        }
    }

    /**
     * Caches lookups by id; an id that is not found is cached as null and searched again next
     * time.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
