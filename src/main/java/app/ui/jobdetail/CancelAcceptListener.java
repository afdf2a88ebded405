package app.ui.jobdetail;

import android.content.DialogInterface;

import net.brivovex.core.api.helpers.FieldAgentEventLogger;
import net.brivovex.ui.job.detail.JobDetailActivity;

/**
 * Logs that the user Canceled Accepting this job to the event logger
 * @param activity the current job detail activity
 */
public final class CancelAcceptListener implements DialogInterface.OnClickListener {

    public CancelAcceptListener(JobDetailActivity activity, FieldAgentEventLogger eventLogger) {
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
            // Only logs; AlertDialog dismisses itself on a button press, and the activity is left
            // unchanged.
            eventLogger.logUserCanceledAcceptJob(activity.job);
        }
    }
}
