/*
 * Dialog button handler that closes the job detail screen with result code 4. The target id it
 * returns is read from the loaded job, not from the launching intent.
 */
package app.ui.jobdetail;

import android.content.DialogInterface;
import android.content.Intent;

import net.brivovex.ui.job.detail.JobDetailActivity;

/**
 * Returns the job's target id with result code 4 and finishes the activity
 */
public final class CloseWithJobTargetListener implements DialogInterface.OnClickListener {

    public final JobDetailActivity activity;

    public CloseWithJobTargetListener(JobDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final JobDetailActivity activity = this.activity;
        {
            Intent intent = new Intent();
            // activity.job must be set when the button is pressed, because this handler has no
            // default id to fall back on.
            intent.putExtra("jobTargetId", activity.job.jobTargetId);
            activity.setResult(4, intent);
            activity.finish();
        }
    }
}
