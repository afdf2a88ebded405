/*
 * Lists the master-objective jobs of one job. onCreate loads that job by the id in the "job_id"
 * extra and attaches an empty view to the list. onResume reloads the job's list each time the
 * screen comes back to the foreground.
 */
package net.brivovex.ui.job.more;

import android.os.Bundle;
import android.widget.RelativeLayout;

import net.brivovex.core.business.models.v2.Job;
import net.brivovex.ui.R;

import app.data.util.DataUtil;
import app.ui.authflow.JobLocationActivity;

public class MoreJobsActivity extends JobLocationActivity {

    public MoreJobsListView moreJobsListView;

    public Job job;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faui_activity_more_jobs);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // A missing extra yields 0. If no stored job matches, job stays null and the list keeps
        // whatever it holds, showing the empty view.
        final long jobId = getIntent().getLongExtra("job_id", 0);
        this.job = DataUtil.jobBox().get(jobId);

        final RelativeLayout emptyView = (RelativeLayout) findViewById(R.id.moreJobsEmptyView);
        this.moreJobsListView = (MoreJobsListView) findViewById(R.id.moreJobsListView);
        this.moreJobsListView.setEmptyView(emptyView);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (job != null) {
            // Fetching the list again on every resume picks up changes made while the screen was
            // in the background.
            this.moreJobsListView.setJobs(job.getMasterObjectiveJobs());
        }

        // Runs even when job is null, so the list still redraws whatever it currently holds.
        this.moreJobsListView.adapter.notifyDataSetChanged();
    }


}
