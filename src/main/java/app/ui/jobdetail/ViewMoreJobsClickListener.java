/*
 * Click handler that logs a view-more-jobs event and opens MoreJobsActivity for the job currently
 * bound on the detail screen.
 */
package app.ui.jobdetail;

import android.content.Intent;
import android.view.View;

import net.brivovex.core.api.helpers.FieldAgentEventLogger;
import net.brivovex.ui.job.detail.JobDetailActivity;
import net.brivovex.ui.job.more.MoreJobsActivity;

/**
 * Logs the click and opens the list of more jobs for the current job
 */
public final class ViewMoreJobsClickListener implements View.OnClickListener {

    public final JobDetailActivity activity;

    public ViewMoreJobsClickListener(JobDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final JobDetailActivity activity = this.activity;
        {
            // activity.job is read at click time, so a job must already be bound when the view is
            // tapped.
            FieldAgentEventLogger.getInstance().logUserClickedViewMoreJobsAtLocation(activity.job);
            Intent intent = new Intent(activity, MoreJobsActivity.class);
            // The job id is passed under the key job_id, not the job_id_key that the map screens
            // use.
            intent.putExtra("job_id", activity.job.id);
            activity.startActivity(intent);
        }
    }
}
