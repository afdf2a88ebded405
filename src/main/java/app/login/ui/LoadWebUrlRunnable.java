/*
 * A Runnable that loads the dialog's url into the given web view; url is read when run, so a url
 * assigned after construction is the one loaded.
 */
package app.login.ui;

import android.webkit.WebView;

public final class LoadWebUrlRunnable implements Runnable {

    public final WebViewDialogFragment dialog;

    public final WebView webView;

    public LoadWebUrlRunnable(WebViewDialogFragment webViewDialogFragment, WebView webView2) {
        this.dialog = webViewDialogFragment;
        this.webView = webView2;
    }

    @Override
    public final void run() {
        this.webView.loadUrl(this.dialog.url);
    }
}
