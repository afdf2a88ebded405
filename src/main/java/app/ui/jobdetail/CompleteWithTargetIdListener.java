/*
 * Dialog button handler that closes the job detail screen with result code 7. It passes back the
 * target id that the screen was launched with.
 */
package app.ui.jobdetail;

import android.content.DialogInterface;
import android.content.Intent;

import net.brivovex.ui.job.detail.JobDetailActivity;

/**
 * Returns the job target id with result code 7 and finishes the activity
 */
public final class CompleteWithTargetIdListener implements DialogInterface.OnClickListener {

    public final JobDetailActivity activity;

    public CompleteWithTargetIdListener(JobDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final JobDetailActivity activity = this.activity;
        {
            Intent intent = new Intent();
            // Same lookup as the cancel handler: the job_target_id extra is returned as
            // jobTargetId, and 0 is used when the extra is absent.
            intent.putExtra("jobTargetId", activity.getIntent().getLongExtra("job_target_id", 0L));
            activity.setResult(7, intent);
            activity.finish();
        }
    }
}
