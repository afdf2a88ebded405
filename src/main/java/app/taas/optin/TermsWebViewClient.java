/*
 * Keeps the activity's loadingProgressBar in step with the terms web page: it is shown when a page
 * starts loading and hidden when the page finishes or a resource error is reported. The bar is
 * looked up through the activity's cached view lookup on every callback, so the activity's layout
 * must be in place before the web view loads.
 */
package app.taas.optin;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.partners.optin.PartnersOptInActivity;

import app.util.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class TermsWebViewClient extends WebViewClient {
    public final PartnersOptInActivity activity;

    public TermsWebViewClient(PartnersOptInActivity partnersOptInActivity) {
        this.activity = partnersOptInActivity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        ConstraintLayout constraintLayout = (ConstraintLayout) this.activity._$_findCachedViewById(R.id.loadingProgressBar);
        // A null lookup result, for example when the layout lacks this view, throws here.
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "loadingProgressBar");
        AppUtilsKt.setGone(constraintLayout);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        ConstraintLayout constraintLayout = (ConstraintLayout) this.activity._$_findCachedViewById(R.id.loadingProgressBar);
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "loadingProgressBar");
        AppUtilsKt.setVisible(constraintLayout);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // The base handler runs first. The error is then logged at error level with no throwable,
        // only its string form, and the bar is hidden.
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        AppUtilsKt.logError(AppUtilsKt.getTagName(this), null, "Web view error: " + webResourceError);
        ConstraintLayout constraintLayout = (ConstraintLayout) this.activity._$_findCachedViewById(R.id.loadingProgressBar);
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "loadingProgressBar");
        AppUtilsKt.setGone(constraintLayout);
    }
}
