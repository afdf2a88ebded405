/*
 * Answers time-window questions about a job: when it can be reserved or executed, whether those
 * windows are open or over, whether it is stopped, and how much time remains. A job has a full
 * schedule only when all four reserve and execute bounds are set. Without one, the checks fall
 * back to the job's start and expire times and its expired and preview flags. isPastStopTime
 * repeats the effective-start and stop logic on raw JSON attributes instead of a Job.
 */
package app.data.util;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import net.brivovex.core.business.models.v2.Job;

import org.json.JSONObject;

import app.fieldagent.api.ApiUtils;

/**
 * Utility for job schedule-related operations
 */
public class JobSchedule {

    public Job job;

    public JobSchedule(Job job) {
        this.job = job;
    }

    public final Date getExecuteStart() {
        Date startTime = job.startDateTime;
        if (hasFullSchedule()) {
            // In preview with a start date, startDateTime is passed with the execute start through
            // ApiUtils.withTimeOf; otherwise the execute start replaces startDateTime outright.
            if (startTime != null && job.isPreviewActive()) {
                startTime = ApiUtils.withTimeOf(startTime, job.executeStartDateTime);
            } else {
                startTime = job.executeStartDateTime;
            }
        }
        return startTime;
    }

    /**
     * Same rule as getExecuteStart, applied to the reserve start.
     */
    public final Date getReserveStart() {
        Date startTime = job.startDateTime;
        if (hasFullSchedule()) {
            if (startTime != null && job.isPreviewActive()) {
                startTime = ApiUtils.withTimeOf(startTime, job.reserveStartDateTime);
            } else {
                startTime = job.reserveStartDateTime;
            }
        }
        return startTime;
    }

    /**
     * @return true if job is between start and stop time, false if it's not
     */
    public boolean isExecutable() {
        // Expired and preview jobs are never executable; without a full schedule, any other job
        // is.
        boolean isValid = !job.isExpired() && !job.isPreviewActive();
        if (isValid && hasFullSchedule()) {
            return ApiUtils.isBetweenDates(job.executeStartDateTime, job.executeStopDateTime);
        }

        return isValid;
    }

    /**
     * @return If job is between reserveStart and reserveStop, if the job uses a custom schedule
     */
    public boolean isReservable() {
        boolean isValid = !job.isExpired() && !job.isPreviewActive();

        if (isValid && hasFullSchedule()) {
            isValid = ApiUtils.isBetweenDates(job.reserveStartDateTime, job.reserveStopDateTime);
        }

        return isValid;
    }

    /**
     * Returns false for expired or preview jobs and for jobs without a full schedule; otherwise
     * returns true once now is past executeStopDateTime, which the hasFullSchedule check
     * guarantees is non-null.
     */
    public boolean isExecuteWindowOver() {
        if (!job.isExpired() && !job.isPreviewActive() && hasFullSchedule()) {
            Date endTime = job.executeStopDateTime;
            Calendar execStop = new GregorianCalendar();
            execStop.setTime(endTime);
            GregorianCalendar now = new GregorianCalendar();
            return now.after(execStop);
        }
        return false;
    }

    public final boolean hasFullSchedule() {
        return job.reserveStartDateTime != null &&
                job.reserveStopDateTime != null &&
                job.executeStartDateTime != null &&
                job.executeStopDateTime != null;
    }

    /**
     * Without a stop date the job is never stopped.
     */
    public final boolean isStopped() {
        if (job.stopDateTime != null) {
            Date effectiveStart;
            // Once the execute window is over, the result is whether stopDateTime is after the
            // effective start; otherwise it is whether now is still before stopDateTime.
            if (hasFullSchedule() && isExecuteWindowOver()) {
                effectiveStart = getEffectiveStart();
                return ApiUtils.isDateAfter(job.stopDateTime, effectiveStart);
            } else {
                effectiveStart = job.stopDateTime;
                Calendar stopCal = new GregorianCalendar();
                stopCal.setTime(effectiveStart);
                return (new GregorianCalendar()).before(stopCal);
            }
        }
        return false;
    }

    /**
     * @return With a full schedule, the reserve start moved to the next day or the start of its
     * day where it applies; otherwise the job's startDateTime.
     */
    public final Date getEffectiveStart() {
        Date startTime = job.startDateTime;

        if (hasFullSchedule()) {

            // A reserve start accepted by ApiUtils.isSameDay moves to the next day, one accepted
            // by isBeforeDay moves to the start of its day, and any other falls through to
            // startDateTime.
            if (ApiUtils.isSameDay(getReserveStart())) {

                return ApiUtils.nextDayCalendar(getReserveStart()).getTime();

            } else if (ApiUtils.isBeforeDay(getReserveStart())) {

                return ApiUtils.startOfDayCalendar(getReserveStart()).getTime();

            }
        }

        return startTime;
    }

    /**
     * @return The remaining time in millis until the job expires or, with a full schedule, until
     * the earlier of expiration and the end of the executable window.
     */
    public long getRemainingMillis() {
        if (hasFullSchedule()) {
            long min = Long.MAX_VALUE;
            // Both dates must be non-null here, and the result goes negative once either has
            // passed; with expiry in 5 h and execute stop in 2 h, the result is 2 h in millis.
            for (Date date : Arrays.asList(this.job.expireDateTime, this.job.executeStopDateTime)) {
                long remainingTime = date.getTime() - new Date().getTime();
                if (remainingTime < min) {
                    min = remainingTime;
                }
            }
            return min;
        } else {
            // expireDateTime must be set on this path.
            return this.job.expireDateTime.getTime() - new Date().getTime();
        }
    }

    /**
     * Returns true for preview jobs, for jobs without executeStopTime, and while the execute stop
     * has not passed; after it, returns true only if the stop date falls after the adjusted
     * reserve start.
     */
    public static boolean isPastStopTime(JSONObject jobAttrs) {
        boolean stopMatchesStart = false;

        boolean isPreview = jobAttrs.optBoolean("isPreview", false);
        String executeStopTime = jobAttrs.optString("executeStopTime");
        String stopDateTime = jobAttrs.optString("stopDateTime");
        // The stop date is parsed in the server's zone, which is UTC when the attribute is absent.
        String serverTimeZone = jobAttrs.optString("serverTimezone", "UTC");

        boolean isPastExecuteStop = false;

        if (!isPreview && !executeStopTime.isEmpty()) {
            String reserveStartTime = jobAttrs.optString("reserveStartTime", "");
            String reserveStopTime = jobAttrs.optString("reserveStopTime", "");
            String executeStartTime = jobAttrs.optString("executeStartTime", "");

            Date expireTime = ApiUtils.resolveScheduledTime(executeStopTime, 4,
                    reserveStartTime, reserveStopTime, executeStartTime, executeStopTime);

            Calendar now = new GregorianCalendar();
            Calendar expireCal = new GregorianCalendar();
            expireCal.setTime(expireTime);
            isPastExecuteStop = now.after(expireCal);

            if (!stopDateTime.isEmpty()) {
                Date effectiveStart = ApiUtils.resolveScheduledTime(reserveStartTime,
                        1, reserveStartTime, reserveStopTime, executeStartTime,
                        executeStopTime);
                Date stopTime = ApiUtils.parseDateWithZone(stopDateTime, serverTimeZone);

                // Same next-day or start-of-day adjustment as getEffectiveStart, so the JSON path
                // and the Job path agree.
                if (ApiUtils.isSameDay(effectiveStart)) {
                    effectiveStart = ApiUtils.nextDayCalendar(effectiveStart).getTime();
                } else if (ApiUtils.isBeforeDay(effectiveStart)) {
                    effectiveStart = ApiUtils.startOfDayCalendar(effectiveStart).getTime();
                }

                stopMatchesStart = ApiUtils.isDateAfter(stopTime, effectiveStart);
            }
        }

        // For example, past the execute stop with no stopDateTime gives false, while past it with
        // a stop after the effective start gives true.
        return !isPastExecuteStop || stopMatchesStart;
    }
}
