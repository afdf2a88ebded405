/*
 * Sends each stage of a job-detail load to the job detail activity. onStart binds the job passed
 * in, or shows the not-found dialog. onSuccess turns the response's status code into a dialog or
 * an error. onFailure reports an authentication failure, and onComplete hides the progress
 * indicator.
 */
package app.ui.jobdetail;

import app.config.request.ApiResponse;
import app.config.settings.RequestCallback;
import net.brivovex.core.business.models.v2.Job;
import net.brivovex.ui.job.detail.JobDetailActivity;

public class JobDetailLoadCallback implements RequestCallback {

    public final JobDetailActivity activity;
    public final ApiResponse jobLoader;
    public final Job job;

    public JobDetailLoadCallback(JobDetailActivity activity, Job job, ApiResponse jobLoader) {
        this.activity = activity;
        this.job = job;
        this.jobLoader = jobLoader;
    }

    @Override
    public void onStart() {
        // A null job at construction means there is nothing to bind, so the not-found dialog opens
        // at once.
        if (job == null) {
            activity.showJobNotFoundDialog();
        } else {
            activity.bindJob(job);
        }
    }

    @Override
    public void onSuccess() {
        // Status code 102 is shown as job not found; any other code is handed to the response's
        // own error display.
        if (jobLoader.statusCode.intValue() == 102) {
            activity.showJobNotFoundDialog();
        } else {
            jobLoader.showError(activity);
        }
    }

    @Override
    public void onFailure() {
        activity.onUserAuthenticationFailed();
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }
}
