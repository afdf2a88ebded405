/*
 * Click handler that opens JobDetailMapActivity for the job being executed, reading the job from
 * the execute activity at click time.
 */
package app.ui.jobexecute;

import android.content.Intent;
import android.view.View;

import net.brivovex.ui.job.detail.JobDetailMapActivity;
import net.brivovex.ui.job.execute.JobExecuteActivity;

/**
 * Opens the map screen for the job being executed.
 */
public final class ExecuteMapClickListener implements View.OnClickListener {

    public final JobExecuteActivity activity;

    public ExecuteMapClickListener(JobExecuteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final JobExecuteActivity activity = this.activity;
        {
            Intent intent = new Intent(activity, JobDetailMapActivity.class);
            // Uses the same job_id_key extra as the detail screen's map listener, so both screens
            // open the map the same way.
            intent.putExtra("job_id_key", activity.job.id);
            activity.startActivity(intent);
        }
    }
}
