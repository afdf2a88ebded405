package app.ui.jobdetail;

import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

import net.brivovex.core.api.helpers.FieldAgentEventLogger;
import net.brivovex.ui.job.detail.JobDetailActivity;

import app.config.fetch.JobReserver;

/**
 * Begins accepting a job
 *
 * @param activity the current job detail activity
 * @param eventLogger the logger reference
 */
public final class AcceptJobConfirmListener implements DialogInterface.OnClickListener {

    public AcceptJobConfirmListener(JobDetailActivity activity, FieldAgentEventLogger eventLogger) {
        this.activity = activity;
        this.eventLogger = eventLogger;
    }

    public final JobDetailActivity activity;
    public final FieldAgentEventLogger eventLogger;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final JobDetailActivity activity = this.activity;
        final FieldAgentEventLogger eventLogger = this.eventLogger;
        {
            eventLogger.logUserProceededToAcceptJob(activity.job);
            // The progress overlay, the disabled back press and the untouchable window are all set
            // before the reservation starts. Nothing here turns them off again.
            activity.progressBarContainer.setVisibility(View.VISIBLE);
            activity.backPressEnabled = false;
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // The reservation uses the job and location read from the activity at the time of the
            // click.
            new JobReserver(activity, activity.job, activity.location, activity).execute();
        }
    }
}
