/*
 * Passes a reservation task's result on to the job manager's reserved listener as a success flag
 * and a message, and leaves the job's stored data untouched.
 */
package app.core.jobs;

import net.brivovex.core.JobManager;
import net.brivovex.core.business.models.v2.Job;

import app.config.fetch.JobReserver;
import app.config.request.ApiResponse;

public final class ReservedJobListener implements JobReserver.OnReservedListener
{
	   public final JobManager.OnJobReservedListener _listener;
	public ReservedJobListener(JobManager.OnJobReservedListener listener)
	{
		_listener = listener;
	}


	@Override
	public final void onReserved(ApiResponse result, Job job)
	{
		_listener.onJobReserved(result.isSuccess(), result.message);
	}
}
