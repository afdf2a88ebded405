package app.ui.job.submit.confirm;

import android.content.DialogInterface;
import android.content.Intent;

import net.brivovex.ui.job.submit.ConfirmSubmissionActivity;

/**
 * Dialog click listener that sets result code 12 on the
 * {@link ConfirmSubmissionActivity}.
 */
public final class ConfirmDialogOkListener implements DialogInterface.OnClickListener {

    /**
     * The activity whose result is set.
     */
    public final ConfirmSubmissionActivity activity;

    public ConfirmDialogOkListener(final ConfirmSubmissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Sets result 12 with an empty intent. This listener does not finish the activity.
        activity.setResult(12,
                new Intent());
    }
}
