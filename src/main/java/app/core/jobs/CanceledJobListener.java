/*
 * Passes a job cancel task's result on to the job manager's canceled listener as a success flag
 * and a message.
 */
package app.core.jobs;

import net.brivovex.core.JobManager;
import net.brivovex.core.business.models.v2.Job;

import app.config.fetch.JobCancelTask;
import app.config.request.ApiResponse;

public final class CanceledJobListener implements JobCancelTask.CancelListener
{
	   public final JobManager.OnJobCanceledListener _listener;
	public CanceledJobListener(JobManager.OnJobCanceledListener listener)
	{
		_listener = listener;
	}


	@Override
	public final void onCancelResult(ApiResponse result, Job job)
	{
		// The job and its stored data are deleted before the listener runs, and even when
		// cancellation failed.
		Job.deleteJobAndRelatedData(job);

		_listener.onJobCanceled(result.isSuccess(), result.message);
	}
}
