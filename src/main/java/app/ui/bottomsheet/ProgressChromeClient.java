package app.ui.bottomsheet;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.common.ui.WebViewActivity;

/**
 * a web client for the web view to assist showing/hiding web view progress
 */
public final class ProgressChromeClient extends WebChromeClient {

    public final WebViewActivity activity;

    public ProgressChromeClient(final WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {

        // Only progress 1 shows the indicator and only 2 or 3 hide it; every other value leaves it
        // unchanged.
        switch (progress) {

            case 1:

                ConstraintLayout progressBar = (ConstraintLayout) activity._$_findCachedViewById(R.id.loadingProgressBar);
                app.util.AppUtilsKt.setVisible(progressBar);
                break;

            case 2:
            case 3:

                progressBar = (ConstraintLayout) activity._$_findCachedViewById(R.id.loadingProgressBar);
                app.util.AppUtilsKt.setGone(progressBar);
                break;

            default:
                break;

        }

    }
}
