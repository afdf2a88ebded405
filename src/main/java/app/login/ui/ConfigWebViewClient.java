/*
 * A WebViewClient for the dialog's web view; after each page finishes loading it clears the web
 * view's cache and history, then hides the dialog's constraint layout.
 */
package app.login.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigWebViewClient extends WebViewClient {
    public final WebViewDialogFragment dialog;

    public ConfigWebViewClient(WebViewDialogFragment webViewDialogFragment) {
        super();
        this.dialog = webViewDialogFragment;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        // Passing true also removes disk-cached files, as the WebView API defines it.
        webView.clearCache(true);
        webView.clearHistory();
        ConstraintLayout layout = this.dialog.constraintLayout;
        // constraintLayout is a Kotlin lateinit; if it was never set, the code below throws
        // UninitializedPropertyAccessException, and super.onPageFinished is not called.
        if (layout != null) {
            AppUtilsKt.setGone(layout);
            super.onPageFinished(webView, url);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("constraintLayout");
        throw null;
    }
}
