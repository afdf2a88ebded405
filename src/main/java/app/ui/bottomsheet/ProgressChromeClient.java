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

        // Progress below 100 shows the indicator and progress 100 (loading complete) hides it.
        switch (progress < 100 ? 1 : 2) {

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
