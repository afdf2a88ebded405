/*
 * Turns server JSON into display groups and their jobs without saving anything itself.
 * findOrCreate reuses the group whose groupId matches the JSON id, or builds a new one, and then
 * overwrites its text and sort fields. addJobFromJson finds a job by its job id and target id, or
 * starts a new one. It leaves reserved, executing or expired jobs untouched, and marks jobs that
 * appear in the hidden lookup. It then maps the JSON fields, links the job to this group both
 * ways, and adds it to the jobs list. The links reach the database when the group is put, because
 * its cursor applies the jobs list then.
 */
package net.brivovex.core.business.models.v2;

import android.location.Location;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;
import io.objectbox.relation.ToMany;

import org.json.JSONException;
import org.json.JSONObject;

import app.data.util.DataUtil;
import app.db.jobtriggers.JobDisplayGroupEntityInfo;
import app.db.jobtriggers.JobEntityInfo;
import app.db.jobtriggers.JobHiddenLookupInfo;
import app.fieldagent.api.ApiUtils;

/**
 * Job Display Group Entity (v2).
 * Groups jobs for organized display in the job table.
 */
@Entity
public class JobDisplayGroup {

    /**
     * Set by JobDisplayGroupCursor.put after each store. It is transient, so Java serialization
     * leaves it out.
     */
    public transient BoxStore __boxStore;

    /** Unique identifier */
    public long id;

    /** Group ID (server identifier) */
    public long groupId;

    /** Group type */
    public long groupType;

    /** Display title */
    public String title;

    /** Group description */
    public String description;

    /** Sort order */
    public long sortOrder;

    /** Jobs in this group */
    public ToMany<Job> jobs;

    public JobDisplayGroup() {
        // The relation list starts bound to this group, so jobs added later are written when the
        // group is put.
        this.jobs = new ToMany<>(this, JobDisplayGroupEntityInfo.JOB_RELATION);
    }

    /**
     * Finds or creates a JobDisplayGroup from JSON.
     *
     * @param group JSON object containing the group data
     * @return JobDisplayGroup instance
     * @throws JSONException if JSON parsing fails
     */
    public static JobDisplayGroup findOrCreate(JSONObject group) throws JSONException {
        // The group is matched on its server group id, not on the local id. findUnique returns
        // null when nothing matches.
        QueryBuilder<JobDisplayGroup> queryBuilder = DataUtil.jobDisplayGroupBox().query();
        queryBuilder.equal(JobDisplayGroupEntityInfo.GROUP_ID, group.getInt("id"));
        Query<JobDisplayGroup> query = queryBuilder.build();
        JobDisplayGroup jobDisplayGroup = query.findUnique();

        // A new group keeps local id 0, so a later put inserts it, while a found group keeps its
        // id and is updated. The caller must put it either way.
        if (jobDisplayGroup == null) {
            jobDisplayGroup = new JobDisplayGroup();
            jobDisplayGroup.groupId = group.getInt("id");
        }

        // A missing key makes getString or getInt throw JSONException. By then the fields set
        // before that key have already changed on a found group, which stays unsaved.
        jobDisplayGroup.title = group.getString("name");
        jobDisplayGroup.description = group.getString("groupDescription");
        jobDisplayGroup.sortOrder = group.getInt("sortOrder");
        jobDisplayGroup.groupType = group.getInt("type");

        return jobDisplayGroup;
    }

    /**
     * Adds a job from JSON to this display group.
     *
     * @param newJob JSON object containing the job data
     * @param agentLocation location used to update the job's distance
     * @param isRoute flag passed on to the distance update
     * @throws JSONException if JSON parsing fails
     */
    public void addJobFromJson(JSONObject newJob, Location agentLocation, boolean isRoute)
            throws JSONException {
        // A job is matched on the pair of server job id and target id, so the same job id under
        // two targets gives two rows.
        long jobRealId = newJob.getInt("jobid");
        long jobTargetId = newJob.getInt("jobTargetId");

        Query<Job> jobQuery = DataUtil.jobBox()
                .query()
                .equal(JobEntityInfo.jobIdProperty, jobRealId)
                .equal(JobEntityInfo.jobTargetIdProperty, jobTargetId)
                .build();

        Job job = jobQuery.findUnique();

        // A new job starts with status 0. A found job keeps its local id and its current status
        // unless the hidden check below changes it.
        if (job == null) {
            job = new Job();
            job.jobId = jobRealId;
            job.jobTargetId = jobTargetId;
            job.status = 0;
        } else {
            // Returns before any field is touched, so such jobs keep their stored state and are
            // not added to this group.
            if (job.isReservedOrExecuting() || job.isExpired()) {
                return;
            }
        }

        // Check if job is hidden
        QueryBuilder<JobHiddenLookup> hiddenQueryBuilder = DataUtil.jobHiddenLookupBox().query();
        hiddenQueryBuilder.equal(JobHiddenLookupInfo.jobTargetIdProperty, jobTargetId);
        Query<JobHiddenLookup> hiddenQuery = hiddenQueryBuilder.build();
        // findFirst tolerates several lookup rows for one target. With no row, the status stays as
        // it was.
        JobHiddenLookup hiddenTable = hiddenQuery.findFirst();

        if (hiddenTable != null) {
            if (hiddenTable.hiddenByUser) {
                // Status 5 marks a job hidden by the user, and status 6 marks one hidden any other
                // way.
                job.status = 5;
            } else {
                job.status = 6;
            }
        }

        // Map server resource to database
        job.objectiveId = newJob.getInt("objid");
        job.timeAllowed = newJob.getInt("reserveTime");
        job.estimatedCompletionTime = newJob.optInt("estimatedCompletionTime", 0);
        // Only CRLF pairs are converted, so "a\r\nb" becomes "a<br>b" while a lone "\n" is left as
        // it is.
        job.jobDetailInstructions = newJob.getString("instr").replace("\r\n", "<br>");
        job.latitude = newJob.optDouble("lat", 0);
        job.longitude = newJob.optDouble("long", 0);
        job.bounty = newJob.getDouble("agentBounty");
        // Only the value 1 counts as true: 0 gives false, and so does 2.
        job.photoRequired = newJob.getInt("reqPic") == 1;
        job.factDataRequired = newJob.getInt("reqFact") == 1;
        job.audioRequired = newJob.getInt("reqAud") == 1;
        job.videoRequired = newJob.getInt("reqVid") == 1;
        job.travelRequired = newJob.getInt("reqTrav") == 1;
        job.sortOrder = newJob.getInt("jobSortOrder");
        job.distanceVisible = newJob.getInt("shouldShowDistance") == 1;
        job.shownOnMap = newJob.getInt("shouldShowOnMap") == 1;
        job.shownOnListView = newJob.getInt("showOnListView") == 1;
        // With no default given, a missing key yields false.
        job.locationRequiredToReserve = newJob.optBoolean("requireReservationLocation");
        job.ticketJob = newJob.optBoolean("isTicketJob", false);
        job.ticketValue = newJob.optInt("ticketValue", 0);
        job.showingAllQuestions = newJob.optBoolean("tocShowAll", false);
        job.preview = newJob.optBoolean("isPreview", false);

        // Falls back to "UTC" when the server sends no timezone.
        String serverTimezone = newJob.optString("serverTimezone", "UTC");

        // Missing dates arrive as empty strings and are passed to the parser unchanged.
        job.startDateTime = ApiUtils.parseDateWithZone(newJob.optString("startDateTime"), serverTimezone);
        job.stopDateTime = ApiUtils.parseDateWithZone(newJob.optString("stopDateTime"), serverTimezone);

        String reserveStartTime = newJob.optString("reserveStartTime", "");
        String reserveStopTime = newJob.optString("reserveStopTime", "");
        String executeStartTime = newJob.optString("executeStartTime", "");
        String executeStopTime = newJob.optString("executeStopTime", "");

        // Each time is resolved with its slot number, 1 to 4, and with all four raw strings, any
        // of which may be "".
        job.reserveStartDateTime = ApiUtils.resolveScheduledTime(reserveStartTime, 1, reserveStartTime,
                reserveStopTime, executeStartTime, executeStopTime);
        job.reserveStopDateTime = ApiUtils.resolveScheduledTime(reserveStopTime, 2, reserveStartTime,
                reserveStopTime, executeStartTime, executeStopTime);
        job.executeStartDateTime = ApiUtils.resolveScheduledTime(executeStartTime, 3, reserveStartTime,
                reserveStopTime, executeStartTime, executeStopTime);
        job.executeStopDateTime = ApiUtils.resolveScheduledTime(executeStopTime, 4, reserveStartTime,
                reserveStopTime, executeStartTime, executeStopTime);

        job.nameLine1 = newJob.getString("nameLine1");
        job.nameLine2 = newJob.getString("nameLine2");
        job.nameLine3 = newJob.getString("nameLine3");
        job.nameLine4 = newJob.getString("nameLine4");
        job.masterObjectiveId = newJob.optInt("masterObjectiveId");
        // A missing key yields "" rather than null, so customData is still stored.
        job.customData = newJob.optString("jobCustomData");
        // jobTargetId was already required at the top, so this re-reads the same value.
        job.jobTargetId = newJob.optInt("jobTargetId");

        // Distance is refreshed from the agent's location on every import, including for jobs that
        // already existed.
        job.updateDistanceFrom(agentLocation, isRoute);
        // Sets the job's side of the link. The next line adds the job to this group's list, which
        // is saved when the group is put.
        job.jobDisplayGroup.setTarget(this);

        // Add to this display group
        jobs.add(job);
    }
}
