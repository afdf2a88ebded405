/*
 * Dialog button handler that closes the job detail screen with result code 13. The target id it
 * passes back comes from the launching intent's extra, not from the loaded job.
 */
package app.ui.jobdetail;

import android.content.DialogInterface;
import android.content.Intent;

import net.brivovex.ui.job.detail.JobDetailActivity;

/**
 * Returns the job target id with result code 13 and finishes the activity
 */
public final class CancelWithTargetIdListener implements DialogInterface.OnClickListener {

    public final JobDetailActivity activity;

    public CancelWithTargetIdListener(JobDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final JobDetailActivity activity = this.activity;
        {
            Intent intent = new Intent();
            // The extra is read under job_target_id but written under jobTargetId. If the
            // launching intent has no such extra, 0 is returned.
            intent.putExtra("jobTargetId", activity.getIntent().getLongExtra("job_target_id", 0L) );
            activity.setResult(13, intent);
            activity.finish();
        }
    }
}
