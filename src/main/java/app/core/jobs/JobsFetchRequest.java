/*
 * Holds the manager, the fetched-jobs listener and the search location as final fields for a job
 * search task's callback, each set once at construction.
 */
package app.core.jobs;

import android.location.Location;

import net.brivovex.core.JobManager;

import app.config.fetch.JobSearchTask;

public class JobsFetchRequest implements JobSearchTask.SearchListener
{
    public final JobManager.OnJobsFetchedListener listener;
    public final Location location;
    public final JobManager manager;

    public JobsFetchRequest(JobManager manager, JobManager.OnJobsFetchedListener listener, Location location)
    {

        this.manager = manager;
        this.listener = listener;
        this.location = location;
    }
}
