/*
 * Drives the loading indicator of a WebViewActivity from page events. A page start shows the
 * indicator and a page finish hides it. Resource errors are logged under the WebViewActivity tag
 * without touching the indicator.
 */
package app.ui.bottomsheet;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.common.ui.WebViewActivity;

/**
 * this client listens to WebView when page is starting or finished, to manage the loading indicator
 */
public final class WebViewLoadingClient extends WebViewClient {

    public final WebViewActivity activity;

    public WebViewLoadingClient(final WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    public void onPageFinished(WebView view, String url) {
        ConstraintLayout loading = (ConstraintLayout) activity._$_findCachedViewById(R.id.loadingProgressBar);
        app.util.AppUtilsKt.setGone(loading);
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        ConstraintLayout loading = (ConstraintLayout) activity._$_findCachedViewById(R.id.loadingProgressBar);
        app.util.AppUtilsKt.setVisible(loading);

    }

    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // The super call keeps WebViewClient's default error handling; the log text uses the error
        // object's string form.
        super.onReceivedError(view, request, error);
        app.util.AppUtilsKt.logError("WebViewActivity", null, "Web view error: " +  error);
    }
}
