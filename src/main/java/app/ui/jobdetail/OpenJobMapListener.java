/*
 * Click handler that opens JobDetailMapActivity for the job given at construction. The job's id is
 * passed under job_id_key.
 */
package app.ui.jobdetail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import net.brivovex.core.business.models.v2.Job;
import net.brivovex.ui.job.detail.JobDetailActivity;
import net.brivovex.ui.job.detail.JobDetailMapActivity;

/**
 * Opens the map screen for the given job
 */
public final class OpenJobMapListener implements View.OnClickListener {

    public final JobDetailActivity activity;
    public final Job job;

    public OpenJobMapListener(JobDetailActivity activity, Job job) {
        this.activity = activity;
        this.job = job;
    }

    @Override
    public final void onClick(View v) {
        final Activity activity = this.activity;
        final Job job = this.job;
        {
            Intent intent = new Intent(activity, JobDetailMapActivity.class);
            // The id comes from the job handed to the constructor, which need not be activity.job.
            // The map screen receives only this id, not the job object.
            intent.putExtra("job_id_key", job.id);
            activity.startActivity(intent);
        }
    }
}
