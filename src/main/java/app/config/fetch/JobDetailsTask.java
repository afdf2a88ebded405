package app.config.fetch;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

import app.config.request.ApiRequest;
import app.config.request.ApiResponse;
import app.config.settings.ApiEndpoint;
import app.config.settings.CountrySettings;
import app.data.util.DataUtil;
import app.db.jobtriggers.JobEntityInfo;
import app.db.jobtriggers.JobHiddenLookupInfo;
import app.ui.jobdetail.JobDetailLoadCallback;
import app.fieldagent.api.ApiUtils;

import net.brivovex.core.api.helpers.FieldAgentEventLogger;
import net.brivovex.core.business.models.v2.Job;
import net.brivovex.core.business.models.v2.JobHiddenLookup;
import net.brivovex.ui.job.detail.JobDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Async task that fetches job details from the internet and saves them
 * to the local database.
 */
public class JobDetailsTask extends AsyncTask<Void, Void, Void> {
    /**
     * onPostExecute casts this to JobDetailActivity, so any other DetailListener implementation
     * fails there.
     */
    public DetailListener listener;
    public WeakReference<Context> contextRef;
    public ApiResponse result;
    public long jobTargetId;
    public Location location;
    public Job job;

    public JobDetailsTask(Context c, long jobTargetId, Location location, DetailListener listener) {
        contextRef = new WeakReference<>(c);
        this.listener = listener;
        this.location = location;
        this.jobTargetId = jobTargetId;
    }

    @Override
    public Void doInBackground(Void... params) {
        try {
            Context c = contextRef.get();

            // Build the request JSON and send the request through our API helper.
            JSONObject json = new JSONObject();
            // The common parameters are added before jobTargetId in the same request object.
            ApiUtils.addCommonParams(json, c);
            json.put("jobTargetId", jobTargetId);
            ApiRequest apiRequest = new ApiRequest(ApiEndpoint.GetJobDetails);
            result = apiRequest.send(c, "POST", "/get-job-details/", json);

            // the API call was successful, now we need to extract
            // the job object from the JSON
            if (result.isSuccess()) {
                // A JSONException thrown while applying the details replaces the successful result
                // with a 5001 error.
                applyJobDetails(result.getData());
            }

        } catch (JSONException e) {
            FieldAgentEventLogger.getInstance().logException(e);

            // create an ApiResponse object ourselves
            result = ApiResponse.error(contextRef.get(), 5001, e.getMessage());
        }

        return null;
    }

    @Override
    public void onPostExecute(Void v) {
        // call the listener so it can notify the activity that the job has
        // been fetched (or not)
        if (listener != null) {
            ApiResponse result = this.result;
            // Null when the request failed or when the stored job was reserved, executing or
            // expired.
            Job job = this.job;
            // The progress is hidden before the result is dispatched, whatever the outcome.
            JobDetailActivity activity = (JobDetailActivity) listener;
            activity.hideProgress();

            ApiUtils.dispatchResult(result, new JobDetailLoadCallback(activity, job, result));
        }
    }

    /**
     * Merges the details into the stored job matched by both job ID and job target ID. A new job
     * is created when none matches. Nothing is written when the stored job is reserved, executing
     * or expired. Missing required keys throw JSONException.
     */
    public final void applyJobDetails(JSONObject json) throws JSONException {
        Location location = this.location;
        boolean imperial = new CountrySettings(contextRef.get()).usesImperialUnits();
        // Both IDs are read as int and widened to long for the database query.
        long jId = json.getInt("jobid");
        long jtId = json.getInt("jobTargetId");
        Job job = DataUtil.jobBox().query()
                .equal(JobEntityInfo.jobIdProperty, jId)
                .equal(JobEntityInfo.jobTargetIdProperty, jtId)
                .build()
                .findFirst();

        if (job == null) {
            // construct a new job first
            job = new Job();
            job.jobId = jId;
            job.jobTargetId = jtId;
            // New jobs start at status 0. This is one of the statuses the search refresh deletes
            // and recreates.
            job.status = 0;
        } else if (job.isReservedOrExecuting() || job.isExpired()) {
            // if this job is in a more advanced state than AVAILABLE,
            // don't do anything (we already have the most recent data)
            job = null;
            // A null job tells the callback that no details were stored for this request.
            this.job = job;
            return;
        }

        // Check for hidden status
        JobHiddenLookup jobHidden = DataUtil.jobHiddenLookupBox().query()
                .equal(JobHiddenLookupInfo.jobTargetIdProperty, jtId)
                .build()
                .findUnique();

        if (jobHidden != null) {
            // A hidden lookup overrides the status: 5 when hidden by the user, otherwise 6.
            // Without a lookup, an existing job keeps its status.
            job.status = jobHidden.hiddenByUser ? 5 : 6;
        }

        job.objectiveId = json.getInt("objid");
        job.timeAllowed = json.getInt("reserveTime");
        job.estimatedCompletionTime = json.optInt("estimatedCompletionTime", 0);
        // Only CRLF pairs become <br>; a lone newline is left as is.
        job.jobDetailInstructions = json.getString("instr").replace("\r\n", "<br>");
        // Missing coordinates default to 0 rather than failing the parse.
        job.latitude = json.optDouble("lat", 0);
        job.longitude = json.optDouble("long", 0);
        job.bounty = json.getDouble("agentBounty");
        // Only the value 1 counts as true; any other integer gives false.
        job.photoRequired = (json.getInt("reqPic") == 1);
        job.factDataRequired = (json.getInt("reqFact") == 1);
        job.audioRequired = (json.getInt("reqAud") == 1);
        job.videoRequired = (json.getInt("reqVid") == 1);
        job.travelRequired = (json.getInt("reqTrav") == 1);
        job.sortOrder = json.getInt("jobSortOrder");
        job.distanceVisible = (json.getInt("shouldShowDistance") == 1);
        job.shownOnMap = (json.getInt("shouldShowOnMap") == 1);
        job.shownOnListView = (json.getInt("showOnListView") == 1);
        // Without a default, a missing key reads as false.
        job.locationRequiredToReserve = json.optBoolean("requireReservationLocation");
        job.ticketJob = json.optBoolean("isTicketJob", false);
        job.ticketValue = json.optInt("ticketValue", 0);
        job.showingAllQuestions = json.optBoolean("tocShowAll", false);
        job.preview = json.optBoolean("isPreview", false);

        // parse scheduling properties and persist them to the Job
        String tz = json.optString("serverTimezone", "UTC");

        // General Start/Stop times
        job.startDateTime = ApiUtils.parseDateWithZone(json.optString("startDateTime"), tz);
        // Both dates are read in the server's timezone, or in UTC when none is given.
        job.stopDateTime = ApiUtils.parseDateWithZone(json.optString("stopDateTime"), tz);

        // Schedule Times
        String reserveStart = json.optString("reserveStartTime", "");
        String reserveStop = json.optString("reserveStopTime", "");
        String executeStart = json.optString("executeStartTime", "");
        String executeStop = json.optString("executeStopTime", "");

        // Each slot (1 reserve start, 2 reserve stop, 3 execute start, 4 execute stop) also
        // receives all four raw strings. Missing times are passed as empty strings.
        job.reserveStartDateTime = ApiUtils.resolveScheduledTime(reserveStart, 1, reserveStart, reserveStop, executeStart, executeStop);
        job.reserveStopDateTime = ApiUtils.resolveScheduledTime(reserveStop, 2, reserveStart, reserveStop, executeStart, executeStop);
        job.executeStartDateTime = ApiUtils.resolveScheduledTime(executeStart, 3, reserveStart, reserveStop, executeStart, executeStop);
        job.executeStopDateTime = ApiUtils.resolveScheduledTime(executeStop, 4, reserveStart, reserveStop, executeStart, executeStop);

        // Job Target Name Lines
        job.nameLine1 = json.getString("nameLine1");
        job.nameLine2 = json.getString("nameLine2");
        job.nameLine3 = json.getString("nameLine3");
        job.nameLine4 = json.getString("nameLine4");
        job.masterObjectiveId = json.optInt("masterObjectiveId");
        job.customData = json.optString("jobCustomData");
        // getInt at the top already required this key, so optInt's 0 default never applies here.
        job.jobTargetId = json.optInt("jobTargetId");

        // Update distance from current location.
        job.updateDistanceFrom(location, imperial);

        // Add the job to the database. This will update the existing job
        // if there was one.
        DataUtil.jobBox().put(job);
        // The put updates the row when the job came from the query, and inserts it otherwise.
        // Distance uses the location captured at construction.
        this.job = job;
    }

    /**
     * Marker interface; the listener is cast to the detail activity when the task finishes.
     */
    public interface DetailListener {
    }
}
