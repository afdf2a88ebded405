/*
 * Button handler for the SDK-key authentication error dialog: sets result code 12 with an empty
 * Intent, then finishes, so the calling activity receives that code.
 */
package app.ui.authflow;

import android.content.DialogInterface;
import android.content.Intent;

public final class FinishWithResultListener implements DialogInterface.OnClickListener {

    public final AuthActivity activity;

    public FinishWithResultListener(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setResult(12, new Intent());
        activity.finish();
    }
}
