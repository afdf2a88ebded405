/*
 * A click listener that dismisses the web-view dialog fragment it was built with; the clicked view
 * is ignored.
 */
package app.login.ui;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final WebViewDialogFragment dialog;

    public DismissClickListener(WebViewDialogFragment webViewDialogFragment) {
        this.dialog = webViewDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
