/*
 * Passes an upload task's callbacks on to the job manager's submit listener. Local job data is
 * deleted only after a successful submit. Progress counts become a localized title and a
 * percentage.
 */
package app.core.jobs;

import net.brivovex.core.JobManager;
import net.brivovex.core.R;
import net.brivovex.core.business.models.v2.Job;

import app.config.fetch.JobResponseSubmitTask;
import app.config.request.ApiResponse;

public class JobSubmitter implements JobResponseSubmitTask.ResponseListener
{
    public final JobManager manager;
    public final JobManager.OnJobSubmittedListener listener;

    public JobSubmitter(JobManager manager, JobManager.OnJobSubmittedListener listener)
    {

        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onSubmitResult(ApiResponse result, Job job)
    {
        if (result.isSuccess())
        {
            Job.deleteJobAndRelatedData(job);
        }

        listener.onJobSubmitted(result.isSuccess(), result.message);
    }

    @Override
    public void onProgress(JobResponseSubmitTask.ProgressUpdate progress)
    {
        // Float division comes before scaling: 3 of 4 done gives 0.75 × 100 = 75, and the int cast
        // drops any fraction.
        listener.onProgressUpdated(manager.context.getString(R.string.facore_job_uploading_response_title, progress.done, progress.total), (int)(((float) progress.done / progress.total) * 100));
    }
}
