/*
 * Base class for a full-screen dialog that shows a web page. Creating the dialog inflates its
 * layout, makes the loading overlay visible and sets the WebView up for pinch zoom without
 * on-screen zoom buttons. Half a second later a posted runnable loads url. The toolbar shows
 * titleResId, and its navigation button dismisses the dialog. Subclasses must give url a non-blank
 * value before the dialog is created, and can react to teardown through onDestroyWebView, which
 * runs after the base onDestroyView.
 */
package app.login.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.miroro.sparkdriver.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * This is an abstract fragment that can be extended to easily add a full screen Web View into your activities,
 * displayed in a Dialog
 */
public abstract class WebViewDialogFragment extends DialogFragment {

    /**
     * Overlay view found under the loadingProgressBar id. It is set in onCreateDialog and read
     * again later by the delayed loader.
     */
    @Nullable
    public ConstraintLayout constraintLayout;

    @StringRes
    public int titleResId;
    /**
     * Must be non-blank when onCreateDialog runs, or dialog creation throws
     * IllegalArgumentException.
     */
    public String url;

    /**
     * Hook with an empty default body, called from onDestroyView once the base view has been torn
     * down.
     */
    public void onDestroyWebView() {
        // override when extending class
    }

    /**
     * One client per fragment, built with a reference to this fragment and attached to the WebView
     * in onCreateDialog.
     */
    public final ConfigWebViewClient webViewClient = new ConfigWebViewClient(this);

    @NotNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Do all the stuff to initialize your custom view
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        View view = View.inflate(getContext(), R.layout.web_view_dialog_fragment,null);
        View findViewById = view.findViewById(com.miroro.sparkdriver.mx.R.id.loadingProgressBar);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.loadingProgressBar)");
        // The overlay is kept in the field so that LoadWebUrlRunnable can reach it when it fires.
        constraintLayout = (ConstraintLayout) findViewById;
        ConstraintLayout constraintLayout = this.constraintLayout;
        if (constraintLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("constraintLayout");
            throw null;
        }
        app.util.AppUtilsKt.setVisible(constraintLayout);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        // Validation runs after inflation but before any WebView setup. Blank also covers
        // whitespace-only text, so "   " is rejected just like null or "".
        if (url == null || kotlin.text.StringsKt.isBlank(url)) {
            throw new IllegalArgumentException("URL must not be null or empty or blank");
        }

        WebView webView = view.findViewById(com.google.maps.android.R.id.webview);
        Intrinsics.checkNotNullExpressionValue(webView, "webView");
        WebSettings settings = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "webView.settings");
        // Built-in zoom turns on pinch gestures, and the next setting hides the on-screen zoom
        // buttons.
        settings.setBuiltInZoomControls(true);
        WebSettings settings2 = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings2, "webView.settings");
        settings2.setDisplayZoomControls(false);
        webView.setWebViewClient(webViewClient);
        // Load the web page after a short delay
        new Handler().postDelayed(new LoadWebUrlRunnable(this, webView), 500);
        // The content view is attached right after the load is posted, so the dialog appears with
        // the overlay visible while the 500 ms delay runs.
        dialog.setContentView(view);

        Toolbar toolbar = view.findViewById(R.id.fragmentDialogToolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar, "view.fragmentDialogToolbar");
        // titleResId must name a string resource at this point. With the no-argument constructor
        // it is 0 unless a subclass assigns it.
        toolbar.setTitle(this.titleResId);
        // The toolbar's navigation icon closes this dialog.
        toolbar.setNavigationOnClickListener(new DismissClickListener(this));

        return dialog;
    }

    // The theme used to inflate the Dialog
    @Override
    public int getTheme() {
        return R.style.FullScreenDialog;
    }

    @Override
    public void onDestroyView() {
        // The base teardown runs first, and only then the subclass hook.
        super.onDestroyView();
        onDestroyWebView();
    }

    /**
     * Keeps the fragment so that a click on the toolbar navigation icon can dismiss it.
     */
    static final class DismissClickListener implements View.OnClickListener {
        private final DialogFragment fragment;

        DismissClickListener(DialogFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            this.fragment.dismiss();
        }
    }

    /**
     * Deferred loader posted by onCreateDialog. It captures the fragment and the WebView when it
     * is posted but reads url only when it runs, so a url assigned during the delay is the one
     * that gets loaded.
     */
    static final class LoadWebUrlRunnable implements Runnable {
        private final WebView webView;
        private final WebViewDialogFragment fragment;

        LoadWebUrlRunnable(WebViewDialogFragment dialogFragment, WebView webView) {
            this.fragment = dialogFragment;
            this.webView = webView;
        }

        @Override
        public final void run() {
            ConstraintLayout constraintLayout = this.fragment.constraintLayout;
            // If the overlay field has been cleared by the time this runs, throw null raises a
            // NullPointerException.
            if (constraintLayout == null) {
                throw null;
            }
            // The overlay is made visible again just before the page load starts.
            app.util.AppUtilsKt.setVisible(constraintLayout);
            this.webView.loadUrl(this.fragment.url);
        }
    }

    /**
     * Mask 3 sets both low bits, so both arguments are ignored: titleResId becomes 0 and url
     * becomes "".
     */
    public WebViewDialogFragment() {
        this(0, null, 3);
    }

    /**
     * Each set bit of defaultsMask replaces one argument with its default: bit 1 makes titleResId
     * 0 and bit 2 makes url "". For example, a mask of 2 keeps the given title but empties url,
     * and a mask of 0 keeps both arguments.
     */
    public WebViewDialogFragment(@StringRes int titleResId, String url, int defaultsMask) {
        @StringRes int resolvedTitleResId = (defaultsMask & 1) != 0 ? 0 : titleResId;
        String resolvedUrl = (defaultsMask & 2) != 0 ? "" : url;
        this.titleResId = resolvedTitleResId;
        this.url = resolvedUrl;
    }
}
