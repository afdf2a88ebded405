/*
 * Holds one job with its triggers, info requests, responses and display group, and applies its
 * rules through the ObjectBox boxes reached via DataUtil. Status drives most checks, and
 * JobSchedule, built on the job, supplies the date rules. Several checks also write: isExpired
 * saves status 3, and hideForOneWeek saves status 5 plus a JobHiddenLookup row keyed by
 * jobTargetId. Sibling jobs are those sharing masterObjectiveId, and deleteJobAndRelatedData
 * removes the job, its related rows and the files they name.
 */
package net.brivovex.core.business.models.v2;

import android.location.Location;
import android.os.Build;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.query.PropertyQuery;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import app.data.util.DataUtil;
import app.data.util.JobSchedule;
import app.db.jobtriggers.HelpImageEntityInfo;
import app.db.jobtriggers.JobEntityInfo;
import app.db.jobtriggers.JobHiddenLookupInfo;
import app.db.jobtriggers.JobInfoRequestInfo;
import app.fieldagent.api.ApiUtils;

@Entity
public class Job {
    public double bounty;
    public String customData;
    /**
     * Miles or kilometres as set by the last updateDistanceFrom call; 0 when no location was given
     * or the distance is hidden.
     */
    public double distance;
    public boolean distanceVisible;
    public int estimatedCompletionTime;
    public Date executeStartDateTime;
    public Date executeStopDateTime;
    public Date expireDateTime;
    public long id;
    public String jobDetailInstructions;
    public long jobId;
    public ToMany<JobInfoRequest> jobInfoRequests;
    public ToMany<JobInfoRequestResponse> jobInfoRequestResponses;
    public ToOne<JobDisplayGroup> jobDisplayGroup;
    public ToMany<JobTriggerBeaconRegion> jobTriggerBeaconRegions;
    public ToMany<JobTriggerDateTime> jobTriggerDateTimes;
    public ToMany<JobTriggerGeoRegion> jobTriggerGeoRegions;
    public long jobTargetId;
    public double latitude;
    public boolean locationRequiredToReserve;
    public double longitude;
    public long masterObjectiveId;
    public String nameLine1;
    public String nameLine2;
    public String nameLine3;
    public String nameLine4;
    public long objectiveId;
    public boolean preview;
    public Date reserveStartDateTime;
    public Date reserveStopDateTime;
    public Date reservedDateTime;
    public long responseGroupId;
    public boolean showingAllQuestions;
    public boolean shownOnListView;
    public boolean shownOnMap;
    public long sortOrder;
    public Date startDateTime;
    /**
     * Values read here: 0 available, 1 and 2 reserved or executing (2 executing), 3 expired, 5 set
     * by hideForOneWeek.
     */
    public int status;
    public Date stopDateTime;
    public boolean ticketJob;
    public int ticketValue;
    /**
     * Minutes: getTimeAllowedText multiplies it by 60 000 to get milliseconds.
     */
    public long timeAllowed;
    public boolean travelRequired;
    /**
     * Transient, so it is not stored as a property.
     */
    public transient BoxStore __boxStore;
    public boolean allowedToChangeAnswers;
    public boolean photoRequired;
    public boolean audioRequired;
    public boolean videoRequired;
    public boolean factDataRequired;

    /**
     * Each relation is bound to this instance here, so none of the relation fields is null on a
     * new Job.
     */
    public Job() {
        this.jobTriggerGeoRegions = new ToMany<>(this, JobEntityInfo.jobTriggerGeoRegionRelation);
        this.jobTriggerBeaconRegions = new ToMany<>(this, JobEntityInfo.jobTriggerBeaconRegionRelation);
        this.jobTriggerDateTimes = new ToMany<>(this, JobEntityInfo.jobTriggerDateTimeRelation);
        this.jobInfoRequestResponses = new ToMany<>(this, JobEntityInfo.jobInfoRequestResponseRelation);
        this.jobInfoRequests = new ToMany<>(this, JobEntityInfo.jobInfoRequestRelation);
        this.jobDisplayGroup = new ToOne<>(this, JobEntityInfo.jobDisplayGroupRelation);
    }

    /**
     * Updates the lookup row found for this jobTargetId, or creates one if none is found.
     * hiddenByUser is true only when hideReason is 6, the value hideForOneWeek passes.
     */
    public final void setHidden(int hideReason, Date date) {
        QueryBuilder<JobHiddenLookup> query = DataUtil.jobHiddenLookupBox().query();
        query.equal(JobHiddenLookupInfo.jobTargetIdProperty, this.jobTargetId);
        // Only the first match is updated if several rows share this jobTargetId.
        JobHiddenLookup jobHiddenLookup = query.build().findFirst();
        if (jobHiddenLookup == null) {
            jobHiddenLookup = new JobHiddenLookup();
            jobHiddenLookup.jobTargetId = this.jobTargetId;
        }
        jobHiddenLookup.hiddenUntilDateTime = date;
        jobHiddenLookup.hiddenByUser = hideReason == 6;
        // put inserts the new row or updates the found one, keyed by its id.
        DataUtil.jobHiddenLookupBox().put(jobHiddenLookup);
    }

    /**
     * Deletes every lookup row for this jobTargetId; nothing happens when none exists.
     */
    public final void removeHiddenLookup() {
        QueryBuilder<JobHiddenLookup> query = DataUtil.jobHiddenLookupBox().query();
        query.equal(JobHiddenLookupInfo.jobTargetIdProperty, this.jobTargetId);
        query.build().remove();
    }

    public boolean isInteractable() {
        JobSchedule jobSchedule = new JobSchedule(this);
        // Any status outside 0 to 2 fails at once. Otherwise both schedule windows must allow it,
        // and the final isExpired check may save status 3.
        return (isReservedOrExecuting() || isAvailable()) && jobSchedule.isReservable() && jobSchedule.isExecutable() && !isExpired();
    }

    public boolean isAvailable() {
        return this.status == 0;
    }

    public boolean isReservedOrExecuting() {
        int i = this.status;
        return i == 1 || i == 2;
    }

    public boolean isExecuting() {
        return this.status == 2;
    }

    public boolean isExpired() {
        // Status 3 returns at once, without a schedule check or a write.
        if (this.status == 3) {
            return true;
        }
        boolean expired = false;
        // A null expireDateTime never expires a job here.
        if (this.expireDateTime != null && new JobSchedule(this).getRemainingMillis() <= 0) {
            expired = true;
        }
        // Status 3 is saved so later calls return from the first check.
        if (expired) {
            this.status = 3;
            DataUtil.jobBox().put(this);
        }
        return expired;
    }

    /**
     * With no startDateTime the preview flag alone decides. With one, preview counts only while
     * now is before it, e.g. a preview starting tomorrow is active and one that started yesterday
     * is not.
     */
    public boolean isPreviewActive() {
        if (this.startDateTime == null) {
            return this.preview;
        }
        if (this.preview) {
            Calendar calendar = new GregorianCalendar();
            Calendar calendar2 = new GregorianCalendar();
            calendar2.setTime(this.startDateTime);
            if (calendar.before(calendar2)) {
                return true;
            }
        }
        return false;
    }

    public boolean canBeReserved() {
        // The reserve window is checked only when all four reserve and execute dates are set; with
        // any of them null the window test passes.
        return isAvailable() && !isExpired() && !isPreviewActive() && (!(this.reserveStartDateTime != null && this.reserveStopDateTime != null && this.executeStartDateTime != null && this.executeStopDateTime != null) || ApiUtils.isBetweenDates(this.reserveStartDateTime, this.reserveStopDateTime)) && !isExpired();
    }

    /**
     * Sums the bounty of every other job with status 0 and the same masterObjectiveId, e.g.
     * siblings of 5.0 and 2.5 give 7.5; this job is excluded by id.
     */
    public double getMasterBountyTotal() {
        QueryBuilder<Job> query = DataUtil.boxStore.boxFor(Job.class).query();
        query.notEqual(JobEntityInfo.idProperty, this.id);
        query.equal(JobEntityInfo.masterObjectiveIdProperty, this.masterObjectiveId);
        query.equal(JobEntityInfo.statusProperty, 0);
        Query<Job> built = query.build();
        PropertyQuery bountyQuery = built.property(JobEntityInfo.bountyProperty);
        return bountyQuery.sumDouble();
    }

    public boolean hasPendingMasterObjective() {
        // With masterObjectiveId 0 the result is false without querying.
        if (this.masterObjectiveId != 0) {
            QueryBuilder<Job> query = DataUtil.boxStore.boxFor(Job.class).query();
            query.notEqual(JobEntityInfo.idProperty, this.id);
            query.equal(JobEntityInfo.masterObjectiveIdProperty, this.masterObjectiveId);
            query.equal(JobEntityInfo.statusProperty, 0);
            // True only when at least one sibling is available and their bounties add up to more
            // than 0.
            if (!(query.build().count() <= 0 || getMasterBountyTotal() <= 0.0d)) {
                return true;
            }
        }
        return false;
    }

    public List<Job> getMasterObjectiveJobs() {
        // Same filter as getMasterBountyTotal, but it returns the rows and does not skip
        // masterObjectiveId 0.
        QueryBuilder<Job> query = DataUtil.boxStore.boxFor(Job.class).query();
        query.notEqual(JobEntityInfo.idProperty, this.id);
        query.equal(JobEntityInfo.masterObjectiveIdProperty, this.masterObjectiveId);
        query.equal(JobEntityInfo.statusProperty, 0);
        return query.build().find();
    }

    public void hideForOneWeek() {
        Calendar instance = Calendar.getInstance();
        // Now plus 7 days. It rolls into the next year
        // when needed, e.g. day 362 plus 7.
        instance.add(Calendar.DAY_OF_YEAR, 7);
        // Status 5 is saved on the job itself before the lookup row records when the hiding ends.
        this.status = 5;
        DataUtil.jobBox().put(this);
        setHidden(6, instance.getTime());
    }

    public List<JobInfoRequest> getJobInfoRequestList() {
        // Top-level requests (parentId 0) linked by this entity's id, not jobId, in ascending
        // sortOrder.
        QueryBuilder<JobInfoRequest> query = DataUtil.jobInfoRequestBox().query();
        query.equal(JobInfoRequestInfo.jobIdProperty, this.id);
        query.equal(JobInfoRequestInfo.parentIdProperty, 0L);
        query.order(JobInfoRequestInfo.sortOrderProperty, 0);
        return query.build().find();
    }

    public List<JobInfoRequest> getActiveJobInfoRequests() {
        QueryBuilder<JobInfoRequest> query = DataUtil.jobInfoRequestBox().query();
        query.equal(JobInfoRequestInfo.jobIdProperty, this.id);
        // Greater than -1 keeps only requests with a responseOrder of 0 or more.
        query.greater(JobInfoRequestInfo.responseOrderProperty, -1L);
        query.equal(JobInfoRequestInfo.parentIdProperty, 0L);
        query.order(JobInfoRequestInfo.sortOrderProperty, 0);
        return query.build().find();
    }

    public String formatBounty() {
        // Uses the locale's currency layout, then blanks the symbol, so grouping and decimal
        // digits stay: in a US locale a bounty of 1234.5 gives 1,234.50.
        NumberFormat instance = NumberFormat.getCurrencyInstance();
        DecimalFormat decimalFormat = (DecimalFormat) instance;
        DecimalFormatSymbols decimalFormatSymbols = decimalFormat.getDecimalFormatSymbols();
        decimalFormatSymbols.setCurrencySymbol("");
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        // instance and decimalFormat are one object, so the blank symbol applies here.
        return instance.format(this.bounty);
    }

    public String getTimeAllowedText() {
        boolean endsAfterExecuteStop;
        JobSchedule jobSchedule = new JobSchedule(this);
        // Default text: timeAllowed in milliseconds, e.g. 90 minutes gives 5 400 000; the long
        // product avoids int overflow.
        long millis = this.timeAllowed * 60 * 1000;
        // Capping applies only outside a preview, with a full schedule, and unless the execute
        // window is both over and stopped.
        if (!isPreviewActive() && jobSchedule.hasFullSchedule() && (!jobSchedule.isExecuteWindowOver() || !jobSchedule.isStopped())) {
            if (jobSchedule.hasFullSchedule()) {
                // The cast truncates timeAllowed to int. This is
                // now plus the allowed minutes.
                int allowedMinutes = (int) jobSchedule.job.timeAllowed;
                Calendar instance = new GregorianCalendar();
                instance.add(Calendar.MINUTE, allowedMinutes);
                endsAfterExecuteStop = ApiUtils.isDateAfter(instance.getTime(), jobSchedule.job.executeStopDateTime);
            } else {
                endsAfterExecuteStop = false;
            }
            // Only the time left until the execute window closes is available
            if (endsAfterExecuteStop) {
                long time = jobSchedule.job.executeStopDateTime.getTime() - new Date().getTime();
                // Clamps to 0 when executeStopDateTime has already passed.
                if (time < 0) {
                    time = 0;
                }
                // E.g. timeAllowed 60 with the execute stop 20 minutes away shows 20 minutes.
                millis = time;
            }
        }
        return ApiUtils.formatDuration(millis);
    }

    public void updateDistanceFrom(Location location, boolean useMiles) {
        // Without a location, or when the distance is hidden, the distance is reset to 0.
        if (location == null || !this.distanceVisible) {
            this.distance = 0.0d;
            return;
        }
        // Spherical law of cosines, Earth radius in miles or kilometres
        double fromLatitude = 0.017453292519943295d * location.getLatitude();
        double toLatitude = this.latitude * 0.017453292519943295d;
        double deltaLongitude = (this.longitude - location.getLongitude()) * 0.017453292519943295d;
        // Rounding can push the cosine just past 1 for nearly equal points, and acos would then
        // give NaN; clamping gives 0 for the same point.
        double cosAngle = Math.max(-1.0d, Math.min(1.0d, (Math.sin(fromLatitude) * Math.sin(toLatitude)) + (Math.cos(fromLatitude) * Math.cos(toLatitude) * Math.cos(deltaLongitude))));
        double radius = 3963.0d;
        if (!useMiles) {
            radius = 6371.0d;
        }
        // Only the field is set; updateDistances stores the results.
        this.distance = Math.acos(cosAngle) * radius;
    }

    public static void updateDistances(Location location, boolean useMiles) {
        QueryBuilder<Job> query = DataUtil.jobBox().query();
        // Only jobs with distanceVisible set are loaded, so other jobs keep their stored distance.
        query.equal(JobEntityInfo.distanceVisibleProperty, true);
        List<Job> jobs = query.build().find();
        // List.forEach needs API level 24; both branches do the same.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            jobs.forEach(job -> job.updateDistanceFrom(location, useMiles));
        } else {
            for (Job job : jobs) {
                job.updateDistanceFrom(location, useMiles);
            }
        }
        // All updated jobs are stored in one put.
        DataUtil.jobBox().put(jobs);
    }

    public String getDetailHtml() {
        // jobDetailInstructions goes in as raw HTML; a null value shows as the text null.
        return "<html><head><link rel='stylesheet' type='text/css' href='info_request_html.css'/><meta name='viewport' content='initial-scale=1.0, user-scalable=no'/></head><body style='padding-bottom: 200px;'>" + this.jobDetailInstructions + "</body></html>";
    }

    public static void deleteJobAndRelatedData(Job job) {
        // Child rows and their files are handled first because they are reached through the job
        // and request relations, which are removed last.
        ToMany<JobInfoRequest> jobInfoRequests = job.jobInfoRequests;
        ToMany<JobTriggerDateTime> jobTriggerDateTimes = job.jobTriggerDateTimes;
        for (JobTriggerDateTime jobTriggerDateTime : jobTriggerDateTimes) {
            boolean scheduled = jobTriggerDateTime.scheduled;
        }
        DataUtil.jobTriggerDateTimeBox().remove(jobTriggerDateTimes);
        DataUtil.boxStore.boxFor(JobTriggerBeaconRegion.class).remove(job.jobTriggerBeaconRegions);
        DataUtil.boxStore.boxFor(JobTriggerGeoRegion.class).remove(job.jobTriggerGeoRegions);
        for (JobInfoRequest jobInfoRequest : jobInfoRequests) {
            ToMany<JobInfoRequestJump> jumps = jobInfoRequest.jobInfoRequestJumps;
            DataUtil.jobInfoRequestJumpBox().remove(jumps);
            ToMany<HelpImage> helpImages = jobInfoRequest.helpImages;
            for (HelpImage helpImage : helpImages) {
                boolean inUse = true;
                // A file is only deleted when no other help image refers to it
                if (helpImage.standardFilePath != null) {
                    // Each image leaves helpImageBox once handled, so the last image of the
                    // request that shares a path no longer matches the others and deletes the file.
                    QueryBuilder<HelpImage> query = DataUtil.helpImageBox().query();
                    query.notEqual(HelpImageEntityInfo.ID, helpImage.id);
                    query.equal(HelpImageEntityInfo.STANDARD_FILE_PATH, helpImage.standardFilePath, QueryBuilder.StringOrder.CASE_INSENSITIVE);
                    if (query.build().count() <= 0) {
                        File file = new File(helpImage.standardFilePath);
                        // The result of delete is ignored, so a file that cannot be deleted stays
                        // while its row is still removed.
                        if (file.exists()) {
                            file.exists();
                            file.delete();
                        }
                    }
                }
                // Same shared-path rule as the standard file: the large file is kept while another
                // help image names it.
                if (helpImage.largeFilePath != null) {
                    QueryBuilder<HelpImage> query2 = DataUtil.helpImageBox().query();
                    query2.notEqual(HelpImageEntityInfo.ID, helpImage.id);
                    query2.equal(HelpImageEntityInfo.LARGE_FILE_PATH, helpImage.largeFilePath, QueryBuilder.StringOrder.CASE_INSENSITIVE);
                    if (query2.build().count() <= 0) {
                        inUse = false;
                    }
                    if (!inUse) {
                        File file = new File(helpImage.largeFilePath);
                        if (file.exists()) {
                            file.exists();
                            file.delete();
                        }
                    }
                }
                DataUtil.helpImageBox().remove(helpImage);
            }
            DataUtil.helpImageBox().remove(helpImages);
            ToMany<JobInfoRequestValidAnswer> validAnswers = jobInfoRequest.jobInfoRequestValidAnswers;
            // Valid-answer and response files are deleted without checking whether another row
            // names the same path.
            for (JobInfoRequestValidAnswer validAnswer : validAnswers) {
                if (validAnswer.standardImagePath != null) {
                    File file = new File(validAnswer.standardImagePath);
                    if (file.exists()) {
                        file.exists();
                        file.delete();
                    }
                }
                if (validAnswer.largeImagePath != null) {
                    File file = new File(validAnswer.largeImagePath);
                    if (file.exists()) {
                        file.exists();
                        file.delete();
                    }
                }
            }
            DataUtil.jobInfoRequestValidAnswerBox().remove(validAnswers);
            ToMany<JobInfoRequestResponse> responses = jobInfoRequest.responses;
            for (JobInfoRequestResponse response : responses) {
                if (response.mediaFilePath != null) {
                    File file = new File(response.mediaFilePath);
                    if (file.exists()) {
                        file.exists();
                        file.delete();
                    }
                }
                if (response.mediaThumbnailFilePath != null) {
                    File file = new File(response.mediaThumbnailFilePath);
                    if (file.exists()) {
                        file.exists();
                        file.delete();
                    }
                }
            }
            DataUtil.jobInfoRequestResponseBox().remove(responses);
        }
        // Requests and then the job go last, after all rows reached through them.
        DataUtil.jobInfoRequestBox().remove(jobInfoRequests);
        DataUtil.jobBox().remove(job);
    }

    /**
     * A timed job gives the agent timeAllowed minutes once it is reserved.
     */
    public boolean isTimed() {
        return this.timeAllowed > 0;
    }

    /**
     * A scheduled job has all four reserve and execute bounds.
     */
    public boolean isScheduled() {
        return new JobSchedule(this).hasFullSchedule();
    }
}
