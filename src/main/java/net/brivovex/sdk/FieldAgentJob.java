package net.brivovex.sdk;

import androidx.annotation.Keep;

import java.util.Date;

import net.brivovex.core.business.models.v2.Job;

import app.fieldagent.api.ApiUtils;

import app.data.util.JobSchedule;

/**
 * Abstraction of the Field Agent job object.
 */
@Keep
public class FieldAgentJob {
    public FieldAgentTimeWindow reservableTimeWindow;
    public FieldAgentTimeWindow executableTimeWindow;
    @Keep
    public long jobTargetId;
    @Keep
    public long responseGroupId;
    @Keep
    public String name;
    @Keep
    public String address;
    @Keep
    public String description;
    @Keep
    public Date expireDateTime;
    @Keep
    public int timeAllowed;
    @Keep
    public int estimatedCompletionTime;
    @Keep
    public double bounty;
    @Keep
    public double latitude;
    @Keep
    public double longitude;

    public Job fieldAgentJob;

    public FieldAgentJob(Job job) {
        this.jobTargetId = job.jobTargetId;
        this.responseGroupId = job.responseGroupId;
        this.name = job.nameLine1;
        // The three address lines are joined with ", ", skipping missing or empty lines.
        this.address = joinAddressLines(job.nameLine2, job.nameLine3, job.nameLine4);
        this.description = job.getDetailHtml();
        this.timeAllowed = (int) job.timeAllowed;
        this.estimatedCompletionTime = job.estimatedCompletionTime;
        this.bounty = job.bounty;
        this.latitude = job.latitude;
        this.longitude = job.longitude;

        // When all time windows are set and the job expires after its execution window,
        // the execution stop is used as the expiration time.
        boolean hasAllTimeWindows = job.reserveStartDateTime != null && job.reserveStopDateTime != null &&
                                   job.executeStartDateTime != null && job.executeStopDateTime != null;

        // The check is against the execution stop, and the replacement is the execution stop.
        // Such a job therefore reports its expiry at the moment execution closes.
        if(hasAllTimeWindows && ApiUtils.isDateAfter(job.expireDateTime, job.executeStopDateTime)){
            this.expireDateTime = job.executeStopDateTime;
        } else {
            this.expireDateTime = job.expireDateTime;
        }

        // Windows are built even when dates are null; FieldAgentTimeWindow treats a null bound as
        // open.
        this.reservableTimeWindow = new FieldAgentTimeWindow(job.reserveStartDateTime, job.reserveStopDateTime);
        this.executableTimeWindow = new FieldAgentTimeWindow(job.executeStartDateTime, job.executeStopDateTime);

        // The core Job is kept so the status methods below query it directly rather than the
        // copied fields.
        this.fieldAgentJob = job;
    }

    public static FieldAgentJob getInstance(Job job) { return new FieldAgentJob(job); }

    private static String joinAddressLines(String... lines) {
        StringBuilder sb = new StringBuilder();
        for (String line : lines) {
            if (line == null || line.isEmpty()) continue;
            if (sb.length() > 0) sb.append(", ");
            sb.append(line);
        }
        return sb.toString();
    }

    /**
     * Provides the time remaining, if any, for executing the job.
     * @return The time remaining for executing the job, or 0 if the job is not reserved.
     */
    public long getRemainingTimeAllowed() {
        // isReserved also counts executing jobs, so an executing job reports its remaining time
        // from JobSchedule too.
        return isReserved() ? new JobSchedule(fieldAgentJob).getRemainingMillis() : 0;
    }

    /**
     * @return True if the job is available.
     */
    @Keep
    public boolean isAvailable() {
        return fieldAgentJob.isAvailable();
    }

    /**
     * @return True if the job can be executed.
     */
    @Keep
    public boolean isExecutable() {
        return fieldAgentJob.isInteractable();
    }

    @Keep
    public boolean isExpired() {
        return fieldAgentJob.isExpired();
    }

    @Keep
    public boolean isReadyToSubmit() {
        return fieldAgentJob.isExecuting();
    }

    /**
     * @return True if the job can be reserved.
     */
    @Keep
    public boolean isReservable() {
        return fieldAgentJob.canBeReserved();
    }

    /**
     * @return True if the job is reserved.
     */
    @Keep
    public boolean isReserved() {
        return fieldAgentJob.isReservedOrExecuting();
    }

    @Keep
    public void removeExpiredJob() {
        // Deletes the stored job only when it has expired. This wrapper keeps its copied fields
        // afterwards.
        if (fieldAgentJob != null) {
            if(fieldAgentJob.isExpired()) {
                Job.deleteJobAndRelatedData(fieldAgentJob);
            }
        }
    }

    /**
     * @return True if the distance to the job should be shown; false otherwise.
     */
    @Keep
    public boolean shouldShowDistance() {
        return fieldAgentJob.distanceVisible;
    }
}
