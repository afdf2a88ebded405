/*
 * Gives callers access to the locally stored jobs. The read methods build ObjectBox queries over
 * the job box, filtered by a numeric status and by list or map flags. cancelJob, reserveJob and
 * submitJob first check the job locally; they, and fetchJobs, then run
 * AccountManager.authenticationCheck and only on success start a task that reports back through
 * the caller's listener. Their local failure branches call the listener directly, with no task.
 * Statuses are read the way isJobStatusUnexpected and getHiddenJobs treat them: 0 available, 1 or
 * 2 reserved, 3 expired, 5 hidden.
 */
package net.brivovex.core;

import android.content.Context;
import android.location.Location;

import androidx.annotation.Keep;

import app.core.jobs.CanceledJobListener;
import app.core.jobs.JobSubmitter;
import app.core.jobs.JobsFetchRequest;
import app.core.jobs.ReservedJobListener;
import app.db.jobtriggers.JobEntityInfo;
import app.data.util.DataUtil;
import app.config.fetch.JobCancelTask;
import app.config.fetch.JobReserver;
import app.config.fetch.JobResponseSubmitTask;
import app.config.fetch.JobSearchTask;
import app.config.settings.CountrySettings;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import net.brivovex.core.business.models.v2.Job;

import io.objectbox.Box;

/**
 * Manages jobs
 */
@Keep
public class JobManager {

    /**
     * Source of the user's sort preference for getJobs; built in the constructor from the same
     * context.
     */
    private AccountManager accountManager;
    /**
     * Used for string resources, for the authentication check and to construct each of the four
     * network tasks, so it must be set before any method runs, which the constructor ensures.
     */
    public Context context;

    /**
     * Listener for submitJob: the missing-job and not-reserved cases call onJobSubmitted(false,
     * ...) directly, otherwise it is wrapped in a JobSubmitter for the task's results.
     */
    @Keep
    public interface OnJobSubmittedListener {
        @Keep
        void onJobSubmitted(boolean success, String message);

        @Keep
        void onProgressUpdated(String mediaUri, Integer progress);

        @Keep
        void onUserAuthenticationFailed();
    }

    /**
     * Listener for reserveJob: the local failure cases call onJobReserved(false, ...) directly,
     * otherwise it is wrapped in a ReservedJobListener for the task.
     */
    @Keep
    public interface OnJobReservedListener {
        @Keep
        void onJobReserved(boolean success, String message);

        @Keep
        void onUserAuthenticationFailed();
    }

    /**
     * Listener for cancelJob: an expired job gets onJobCanceled(true, "") with no task started,
     * and a missing job gets a false result with a resource message.
     */
    @Keep
    public interface OnJobCanceledListener {
        @Keep
        void onJobCanceled(boolean success, String message);

        @Keep
        void onUserAuthenticationFailed();
    }

    /**
     * Listener for fetchJobs, wrapped in a JobsFetchRequest together with this manager and the
     * location; only onUserAuthenticationFailed is called from this class.
     */
    @Keep
    public interface OnJobsFetchedListener {
        @Keep
        void onJobsReceived(boolean success, String message, List<Job> jobs);

        @Keep
        void onProgressUpdated(Integer progress);

        @Keep
        void onUserAuthenticationFailed();
    }


    /**
     * Creates its own AccountManager from the given context, so the sort preference is read
     * through that context.
     */
    @Keep
    public JobManager(final Context context) {
        this.context = context;
        this.accountManager = new AccountManager(this.context);
    }


    /**
     * Available (status 0) jobs flagged for the list view, ordered by sortOrder, then distance
     * ascending, then bounty descending (flag 1 is ObjectBox's DESCENDING), then jobId as a
     * tie-breaker. The distances are whatever was last stored, so call updateJobDistances or
     * getJobs(Location) first for a current order.
     */
    private List<Job> getClosestJobs() {
        QueryBuilder<Job> jobBuilder = DataUtil.jobBox().query();
        jobBuilder.equal(JobEntityInfo.statusProperty, 0);
        jobBuilder.equal(JobEntityInfo.shownOnListViewProperty, true);
        jobBuilder.order(JobEntityInfo.sortOrderProperty, 0);
        jobBuilder.order(JobEntityInfo.distanceProperty, 0);
        jobBuilder.order(JobEntityInfo.bountyProperty, 1);
        jobBuilder.order(JobEntityInfo.jobIdProperty, 0);

        return jobBuilder.build().find();
    }


    /**
     * Same filter as getClosestJobs but bounty descending comes before distance: with equal
     * sortOrder, a job with bounty 10 at distance 5 lists before one with bounty 5 at distance 1.
     */
    private List<Job> getHighestPayingJobs() {
        QueryBuilder<Job> jobBuilder = DataUtil.jobBox().query();
        jobBuilder.equal(JobEntityInfo.statusProperty, 0);
        jobBuilder.equal(JobEntityInfo.shownOnListViewProperty, true);
        jobBuilder.order(JobEntityInfo.sortOrderProperty, 0);
        jobBuilder.order(JobEntityInfo.bountyProperty, 1);
        jobBuilder.order(JobEntityInfo.distanceProperty, 0);
        jobBuilder.order(JobEntityInfo.jobIdProperty, 0);

        return jobBuilder.build().find();
    }


    /**
     * Cancels a reserved job; an expired job is deleted locally instead
     *
     * @param targetJobId the job target id
     */
    @Keep
    public void cancelJob(long targetJobId, OnJobCanceledListener onJobCanceledListener) {
        // Matches on jobTargetId, not the entity id, and only among statuses 1, 2 and 3, so
        // available or hidden jobs fall to the failure branch below.
        QueryBuilder<Job> jobBuilder = DataUtil.jobBox().query();
        jobBuilder.equal(JobEntityInfo.jobTargetIdProperty, targetJobId);
        jobBuilder.in(JobEntityInfo.statusProperty, new int[]{1, 2, 3});
        final Job job = jobBuilder.build().findFirst();

        if (job != null) {
            // An expired job is removed locally and reported as a success, with no authentication
            // and no server call.
            if (job.isExpired()) {
                Job.deleteJobAndRelatedData(job);
                onJobCanceledListener.onJobCanceled(true, "");
            } else {
                // The cancel task starts only after authentication succeeds; otherwise only the
                // listener's authentication callback fires.
                AccountManager.authenticationCheck(context, (success, errorMessage) -> {
                    if (success) {
                        new JobCancelTask(context, job, new CanceledJobListener(onJobCanceledListener)).execute();
                    } else {
                        onJobCanceledListener.onUserAuthenticationFailed();
                    }
                });
            }
        } else {
            // No reserved or expired job carries this target id.
            onJobCanceledListener.onJobCanceled(false, context.getString(R.string.facore_cancel_unreserved));
        }
    }


    /**
     * Fetch jobs asynchronously
     */
    @Keep
    public void fetchJobs(Location location, OnJobsFetchedListener onJobsFetchedListener) {
        // Nothing is read locally; the location goes both to the search task and to
        // JobsFetchRequest, which also gets this manager and the listener.
        AccountManager.authenticationCheck(context, (success, errorMessage) -> {
            if (success) {
                new JobSearchTask(context, location, true, new JobsFetchRequest(this, onJobsFetchedListener, location)).execute();
            } else {
                onJobsFetchedListener.onUserAuthenticationFailed();
            }
        });
    }


    /**
     * Returns an available job for the given job target id
     *
     * @param availableJobTargetId the job target id
     */
    @Keep
    public Job getAvailableJob(long availableJobTargetId) {
        // Returns null when no job with this target id has status 0; if several match, findFirst
        // returns one of them.
        QueryBuilder<Job> jobBuilder = DataUtil.jobBox().query();
        jobBuilder.equal(JobEntityInfo.jobTargetIdProperty, availableJobTargetId);
        jobBuilder.equal(JobEntityInfo.statusProperty, 0);
        return jobBuilder.build().findFirst();
    }


    /**
     * Returns a list of hidden jobs
     */
    @Keep
    public List<Job> getHiddenJobs() {
        // Status 5 is the value unhideJob and unhideAllHiddenJobs reset to 0.
        QueryBuilder<Job> jobBuilder = DataUtil.jobBox().query();
        jobBuilder.equal(JobEntityInfo.statusProperty, 5);
        return jobBuilder.build().find();
    }


    /**
     * Returns a job for the given jobId
     *
     * @param jobId the job id
     */
    @Keep
    public Job getJob(long jobId) {
        // Direct lookup by entity id regardless of status; ObjectBox returns null for an unknown
        // id.
        return DataUtil.jobBox().get(jobId);
    }


    /**
     * Returns a list of jobs sorted by distance or highest paying depending on the user's preference
     */
    @Keep
    public List<Job> getJobs() {
        // Ordinal 1 of the preference selects distance order; every other ordinal falls to highest
        // paying, so a new enum constant gets that order unless a case is added.
        switch (accountManager.getSortPreference().ordinal()) {
            case 1:
                return getClosestJobs();
            default:
                return getHighestPayingJobs();
        }
    }


    /**
     * Returns the jobs at the same location as the given job
     *
     * @param jobId the job id
     */
    @Keep
    public List<Job> getJobsAtSameLocation(long jobId) {
        Job job = DataUtil.jobBox().get(jobId);
        // Only a stored job with a pending master objective yields its grouped jobs; a missing job
        // or one without gets a new empty list, never null.
        if (job != null && job.hasPendingMasterObjective()) {
            return job.getMasterObjectiveJobs();
        }

        return new ArrayList<>();
    }


    /**
     * Returns a list of jobs that should be shown on the map
     */
    @Keep
    public List<Job> getJobsShownOnMap() {
        // Unordered list of available jobs flagged for the map.
        QueryBuilder<Job> jobBuilder = DataUtil.jobBox().query();
        jobBuilder.equal(JobEntityInfo.statusProperty, 0);
        jobBuilder.equal(JobEntityInfo.shownOnMapProperty, true);
        return jobBuilder.build().find();
    }


    /**
     * Returns a reserved job for the given jobId
     *
     * @param jobId the job id
     */
    @Keep
    public Job getReservedJob(long jobId) {
        // Excludes status 3, so an expired reservation returns null here even though
        // getReservedJobs lists it.
        QueryBuilder<Job> jobBuilder = DataUtil.jobBox().query();
        jobBuilder.equal(JobEntityInfo.idProperty, jobId);
        jobBuilder.in(JobEntityInfo.statusProperty, new int[]{1, 2});
        return jobBuilder.build().findFirst();
    }


    /**
     * Returns a list of reserved jobs
     */
    @Keep
    public List<Job> getReservedJobs() {
        // Includes status 3, ordered by expireDateTime ascending so the soonest expiry comes
        // first.
        QueryBuilder<Job> jobBuilder = DataUtil.jobBox().query();
        jobBuilder.in(JobEntityInfo.statusProperty, new int[]{1, 2, 3});
        jobBuilder.order(JobEntityInfo.expireDateTimeProperty, 0);
        return jobBuilder.build().find();
    }


    /**
     * Returns a list of reserved jobs that should be shown on the map
     */
    @Keep
    public List<Job> getReservedJobsShownOnMap() {
        // Reserved and expired jobs flagged for the map, unordered.
        QueryBuilder<Job> jobBuilder = DataUtil.jobBox().query();
        jobBuilder.in(JobEntityInfo.statusProperty, new int[]{1, 2, 3});
        jobBuilder.equal(JobEntityInfo.shownOnMapProperty, true);
        return jobBuilder.build().find();
    }


    /**
     * Hides the given available job for one week on the client side
     *
     * @param targetJobId the job id
     */
    @Keep
    public void hideJob(long targetJobId) {
        QueryBuilder<Job> jobBuilder = DataUtil.jobBox().query();
        // Matches on the entity id; only an available job can be hidden, and unknown ids or other
        // statuses are ignored without any signal.
        jobBuilder.equal(JobEntityInfo.idProperty, targetJobId);
        jobBuilder.equal(JobEntityInfo.statusProperty, 0);
        Job job = jobBuilder.build().findFirst();
        if (job != null) {
            job.hideForOneWeek();
        }
    }


    /**
     * Checks whether the given status conflicts with the status of the stored job
     *
     * @param jobTargetId jobTargetId of the job being checked
     * @param jobStatus "expired", "available" or "reserved"
     *
     * @return if status requested conflicts with status on client
     */
    @Keep
    public boolean isJobStatusUnexpected(long jobTargetId, String jobStatus) {
        QueryBuilder<Job> jobBuilder = DataUtil.jobBox().query();
        jobBuilder.equal(JobEntityInfo.jobTargetIdProperty, jobTargetId);
        Job job = jobBuilder.build().findFirst();
        if (job == null) {
            return false;
        }
        // jobStatus must not be null, since a switch on a null String throws NullPointerException;
        // unknown labels give false. Example: "reserved" with stored status 3 gives true, with
        // status 2 gives false.
        switch(jobStatus) {
            case "expired":
                return job.status != 3;
            case "available":
                return job.status != 0;
            case "reserved":
                return job.status != 1 && job.status != 2;
            default:
                return false;
        }
    }


    /**
     * Reserves a job
     *
     * @param targetJobId     the job id
     */
    @Keep
    public void reserveJob(long targetJobId, Location location, OnJobReservedListener onJobReservedListener) {
        // Two failure messages: a fixed one when no job has this id at all, and a resource string
        // when it exists but is not in status 0.
        if (DataUtil.jobBox().get(targetJobId) == null) {
            onJobReservedListener.onJobReserved(false, "This job is no longer available.");
        } else {
            QueryBuilder<Job> jobBuilder = DataUtil.jobBox().query();
            jobBuilder.equal(JobEntityInfo.idProperty, targetJobId);
            jobBuilder.equal(JobEntityInfo.statusProperty, 0);
            final Job activeJob = jobBuilder.build().findFirst();

            if (activeJob != null) {
                // The reservation task starts only after authentication succeeds, with the
                // location passed along.
                AccountManager.authenticationCheck(context, (success, errorMessage) -> {
                    if (success) {
                        new JobReserver(context, activeJob, location, new ReservedJobListener(onJobReservedListener)).execute();
                    } else {
                        onJobReservedListener.onUserAuthenticationFailed();
                    }
                });
            } else {
                onJobReservedListener.onJobReserved(false, context.getString(R.string.facore_reserve_not_available));
            }
        }
    }


    /**
     * Submits a job
     *
     * @param targetJobId     the job id
     */
    @Keep
    public void submitJob(long targetJobId, OnJobSubmittedListener onJobSubmittedListener) {
        if (DataUtil.jobBox().get(targetJobId) == null) {
            onJobSubmittedListener.onJobSubmitted(false, "This job is no longer available.");
        } else {
            QueryBuilder<Job> jobBuilder = DataUtil.jobBox().query();
            jobBuilder.equal(JobEntityInfo.idProperty, targetJobId);
            // Only statuses 1 and 2 qualify, so an expired job (status 3) gets the not-reserved
            // message.
            jobBuilder.in(JobEntityInfo.statusProperty, new int[]{1, 2});
            Job reservedJob = jobBuilder.build().findFirst();

            if (reservedJob != null) {
                AccountManager.authenticationCheck(context, (success, errorMessage) -> {
                    if (success) {
                        // JobSubmitter receives this manager together with the listener.
                        new JobResponseSubmitTask(context, reservedJob, new JobSubmitter(this, onJobSubmittedListener)).execute();
                    } else {
                        onJobSubmittedListener.onUserAuthenticationFailed();
                    }
                });
            } else {
                onJobSubmittedListener.onJobSubmitted(false, "A job cannot be submitted unless it's reserved or has data to submit.");
            }
        }
    }


    /**
     * Unhides all hidden jobs
     */
    @Keep
    public void unhideAllHiddenJobs() {
        QueryBuilder<Job> jobBuilder = DataUtil.jobBox().query();
        jobBuilder.equal(JobEntityInfo.statusProperty, 5);
        List<Job> hiddenJobs = jobBuilder.build().find();
        // Each job's status is reset in memory and its hidden lookup removed, then all are written
        // back in one batch put; with no hidden jobs the put gets an empty list.
        for (Job job : hiddenJobs) {
            job.status = 0;
            job.removeHiddenLookup();
        }
        DataUtil.jobBox().put(hiddenJobs);
    }


    /**
     * Unhides a hidden job
     *
     * @param targetJobId the job id
     */
    @Keep
    public void unhideJob(long targetJobId) {
        QueryBuilder<Job> jobBuilder = DataUtil.jobBox().query();
        jobBuilder.equal(JobEntityInfo.idProperty, targetJobId);
        jobBuilder.equal(JobEntityInfo.statusProperty, 5);
        Job job = jobBuilder.build().findFirst();
        if (job != null) {
            // The reset status is stored before the hidden lookup is removed; a job that is not in
            // status 5 is left untouched.
            Box<Job> jobBox = DataUtil.boxStore.boxFor(Job.class);
            job.status = 0;
            jobBox.put(job);
            job.removeHiddenLookup();
        }
    }


    /**
     * Updates the distances of all stored jobs
     */
    @Keep
    public void updateJobDistances(Location location) {
        // Units come from the country settings, so stored distances are imperial or metric
        // according to the current context.
        CountrySettings settings = new CountrySettings(context);
        Job.updateDistances(location, settings.usesImperialUnits());
    }


    /**
     * Updates the distances of all stored jobs and returns a list of jobs sorted by distance or highest paying depending on the user's preference
     */
    @Keep
    public List<Job> getJobs(Location location) {
        // Distances are refreshed before the query because getClosestJobs orders by the stored
        // distance.
        CountrySettings settings = new CountrySettings(context);
        Job.updateDistances(location, settings.usesImperialUnits());
        return getJobs();
    }

}
