package app.config.fetch;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.AsyncTask;
import android.util.SparseArray;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.core.jobs.JobsFetchRequest;
import app.config.request.ApiResponse;
import app.config.settings.CountrySettings;
import app.data.util.DataUtil;
import app.data.util.JobSchedule;
import app.db.jobtriggers.JobEntityInfo;
import app.db.jobtriggers.JobHiddenLookupInfo;
import app.fieldagent.api.ApiUtils;

import net.brivovex.core.AccountManager;
import net.brivovex.core.api.helpers.FieldAgentEventLogger;
import net.brivovex.core.business.models.v2.Job;
import net.brivovex.core.business.models.v2.JobDisplayGroup;
import net.brivovex.core.business.models.v2.JobHiddenLookup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Async task that searches for jobs in the surrounding region and saves them
 * to the local database.
 */
public class JobSearchTask extends AsyncTask<Void, Integer, Void> {
  /**
   * Stays true unless a processed response sets termsAccepted.
   */
  public boolean termsAccepted = true;
  public final WeakReference<Context> contextRef;
  public SearchListener listener;
  public ApiResponse result;
  public Location location;
  public AccountManager accountManager;
  public boolean forceRefresh;
  public SparseArray<JobDisplayGroup> groups;

  public JobSearchTask(Context c, Location location, boolean forceRefresh, SearchListener listener) {
    contextRef = new WeakReference<>(c);
    this.location = location;
    this.forceRefresh = forceRefresh;
    this.listener = listener;
    // Built with the strong context on the thread that creates the task.
    accountManager = new AccountManager(c);
  }

  @Override
  public Void doInBackground(Void... params) {
    // Selects lookups whose hidden-until time is earlier than now. Their jobs in status 5 or 6 are
    // reset to 0 and the lookups are deleted.
    List<JobHiddenLookup> hiddenUntilPassed = DataUtil.jobHiddenLookupBox().query()
            .less(JobHiddenLookupInfo.hiddenUntilDateTimeProperty, new Date())
            .build()
            .find();

    List<Job> unhideTheJobs = new ArrayList<>();

    for (JobHiddenLookup jobHidden : hiddenUntilPassed) {
      // findUnique expects at most one job in status 5 or 6 per job target ID.
      Job job = DataUtil.jobBox().query()
              .in(JobEntityInfo.statusProperty, new int[]{5, 6})
              .equal(JobEntityInfo.jobTargetIdProperty, jobHidden.jobTargetId)
              .build()
              .findUnique();

      if (job != null) {
        // Set up this job to be unhidden.
        job.status = 0;
        unhideTheJobs.add(job);
      }
    }

    // Persist the collection of jobs that were unhidden and then remove
    // the hidden jobs that were selected earlier from the database.
    DataUtil.jobBox().put(unhideTheJobs);
    // This cleanup runs on every execution; the network refresh below happens only when
    // forceRefresh is set.
    DataUtil.jobHiddenLookupBox().remove(hiddenUntilPassed);

    // Only go ahead with the refresh if it was forced.
    if (forceRefresh) {
      // First, we need to check for throttling.
      long currentTime = System.currentTimeMillis() / 1000;

      // Times are in epoch seconds, the same unit as searchThrottle and lastSearchTime.
      long lastTime = contextRef.get().getSharedPreferences("FieldAgent_SharedPreferences", Context.MODE_PRIVATE).getLong("lastSearchTime", 0);
      long throttle = 0;

      // A value stored under another type is ignored, leaving the throttle at 0.
      try {
        throttle = contextRef.get().getSharedPreferences("FieldAgent_SharedPreferences", Context.MODE_PRIVATE).getLong("searchThrottle", 0);
      } catch (ClassCastException ignored) {
      }

      // Example: lastTime 1000 and throttle 300 let a search run at 1301 but not at 1300. A
      // lastTime of 0 means no search has been recorded yet.
      if (lastTime == 0 || currentTime - lastTime > throttle) {
        try {
          // Proximity preferences with ordinal 1 or 2 search without the current location.
          int proximity = accountManager.getProximityPreference().ordinal();
          // The current location is read only for other proximity ordinals, so it must be present
          // then.
          if (proximity != 1 && proximity != 2) {
            result = ApiUtils.fetchClosestJobs(contextRef.get(), location.getLatitude(), location.getLongitude());
          } else {
            result = ApiUtils.fetchJobsByZip(contextRef.get());
          }

          // We've got a good response, so persist the jobs.
          if (result.isSuccess()) {
            processSearchResponse();
          }
        } catch (JSONException | IOException e) {
          FieldAgentEventLogger.getInstance().logException(e);

          // create the error ApiResponse ourselves
          result = ApiResponse.error(contextRef.get(), 5001, e.getMessage());
        }
      } else {
        // Fake out the throttle.
        try {
          // Throttled calls still wait two seconds before reporting.
          Thread.sleep(2000);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }

        // Error code 1 marks the throttle case, separate from the 5001 exception errors.
        result = ApiResponse.error(contextRef.get(), 1, "job search throttle");
      }
    }

    return null;
  }

  /**
   * Action to occur after the background processing is done.  In our case, we just call the listener.
   */
  @Override
  public void onPostExecute(Void v) {
    // call the listener so it can notify the activity that the job has
    // been fetched (or not)
    if (listener != null) {
      ApiResponse r = result;
      // The listener must be a JobsFetchRequest. Jobs are read from its manager on success or when
      // no search ran; otherwise an empty list is passed.
      JobsFetchRequest fetchRequest = (JobsFetchRequest) listener;
      boolean success = r == null || r.isSuccess();
      fetchRequest.listener.onJobsReceived(success, r == null ? null : r.message, success ? fetchRequest.manager.getJobs(fetchRequest.location) : new ArrayList<>());
    }
  }

  /**
   * Update our progress.
   */
  @Override
  public void onProgressUpdate(Integer... progress) {
    // forward the progress to the listener
    if (listener != null) {
      ((JobsFetchRequest) listener).listener.onProgressUpdated(progress[0]);
    }
  }

  /**
   * Processes the list of job objects returned by the server. The JSON is parsed
   * for each job and saved to the local database.
   */
  public final void processSearchResponse() {
    // The throttle, terms flag and message are stored before the job arrays are read. A missing
    // array therefore still leaves those settings updated but skips lastSearchTime.
    try {
      JSONObject json = result.getData();

      if (json != null) {
        SharedPreferences.Editor editor = contextRef.get().getSharedPreferences("FieldAgent_SharedPreferences", Context.MODE_PRIVATE).edit();
        Boolean didChange = false;

        // If there's a search throttle, save it in settings.
        if (json.has("searchThrottle")) {
          long searchThrottle = json.getLong("searchThrottle");
          editor.putLong("searchThrottle", searchThrottle);
          didChange = true;
        }

        termsAccepted = json.optBoolean("termsAccepted", true);

        if (json.has("message")) {
          JSONObject messageObj = json.getJSONObject("message");

          String msgBody = messageObj.getString("messageBody");
          String lastMessageDate = messageObj.getString("lastMessageDate");

          // Set the flag to show this significant message if it's new.
          SharedPreferences preferences = contextRef.get().getSharedPreferences("FieldAgent_SharedPreferences", Context.MODE_PRIVATE);
          String existingDate = preferences.getString("lastMsgDate", "0");

          // The show flag is raised only when the date string differs. The stored default "0"
          // makes any other first date count as new.
          if (!existingDate.equals(lastMessageDate)) {
            editor.putBoolean("shouldShowLastMessage", true);
          }

          // Save the message and the date to prefs.
          editor.putString("msgBody", msgBody);
          editor.putString("lastMsgDate", lastMessageDate);
          didChange = true;
        }

        if (didChange) {
          editor.apply();
        }
      }

      JSONObject responseObj = result.getData();

      if (responseObj != null) {
        // getJSONArray throws when either key is absent. That turns the result into a 5001 error
        // before any stored jobs are removed.
        JSONArray jobResponseBuckets = responseObj.getJSONArray("buckets");
        JSONArray jobResponseTargets = responseObj.getJSONArray("targets");

        if (result.isSuccess() && jobResponseBuckets != null) {
          // remove the available, hidden and ineligible jobs from the database
          // and then save out the new set of jobs
          DataUtil.jobBox().query()
                  .in(JobEntityInfo.statusProperty, new int[]{0, 5, 6})
                  .build()
                  .remove();

          // Jobs in status 0, 5 and 6 were deleted just above, before any new job is parsed; other
          // statuses are kept.
          groups = new SparseArray<>();
          // A malformed bucket is logged and skipped. Jobs pointing at its group are then dropped
          // in processJobs.
          for (int i = 0; i < jobResponseBuckets.length(); i++) {
            try {
              JobDisplayGroup jobDisplayGroup = JobDisplayGroup.findOrCreate(jobResponseBuckets.getJSONObject(i));

              // Update our groups and display so that we don't have to fetch during processing.
              groups.put((int) jobDisplayGroup.groupId, jobDisplayGroup);
            } catch (JSONException ignored) {
              FieldAgentEventLogger.getInstance().logException(ignored);
            }
          }

          processJobs(jobResponseTargets);
        }
      }

      SharedPreferences prefs = contextRef.get().getSharedPreferences("FieldAgent_SharedPreferences", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = prefs.edit();

      // Update the last search time pref.
      long currentTime = System.currentTimeMillis() / 1000;
      // Recording the time here starts the next throttle window only after a fully processed
      // response.
      editor.putLong("lastSearchTime", currentTime);
      editor.apply();
    } catch (JSONException e) {
      FieldAgentEventLogger.getInstance().logException(e);

      // create the error ApiResponse ourselves
      result = ApiResponse.error(contextRef.get(), 5001, e.getMessage());
    }
  }

  /**
   * Keeps only jobs where isPastStopTime returns true and whose display group arrived in the
   * buckets. Repeated job target IDs are logged, and only the first copy is added.
   */
  public final void processJobs(JSONArray jobs) {
    int size = jobs.length();

    List<Integer> jobTargetIds = new ArrayList<>();
    List<JobDisplayGroup> groupsToPersist = new ArrayList<>();

    // Progress is published as a percentage. For 4 jobs it sends 0, 25, 50 and 75, never 100; an
    // empty array publishes nothing.
    for (int i = 0; i < jobs.length(); i++) {
      // Update the progress bar on the alert with a better estimate.
      publishProgress((100 * i) / size);

      try {
        // Load the next job.
        JSONObject jobJSON = jobs.getJSONObject(i);

        // Do a pre-check to ensure that we have a job target ID before trying to process the job.
        int jobTargetId = jobJSON.getInt("jobTargetId");
        int displayGroupId = jobJSON.getInt("displayGroupId");

        // Grab the display group.
        JobDisplayGroup group = groups.get(displayGroupId);

        // groups must already be filled by processSearchResponse, or this lookup throws.
        if (JobSchedule.isPastStopTime(jobJSON) && group != null) {
          if (jobTargetIds.contains(jobTargetId)) {
            FieldAgentEventLogger.getInstance().logDuplicateJobTargetReceived(jobTargetId);
          } else {
            jobTargetIds.add(jobTargetId);
            // Country settings are read again for every job added.
            group.addJobFromJson(jobJSON, location,
                    new CountrySettings(contextRef.get()).usesImperialUnits());
            groupsToPersist.add(group);
          }
        }
      } catch (JSONException e) {
        FieldAgentEventLogger.getInstance().logException(e);
      }
    }

    // All groups are stored in one call; a group appears once per job added to it.
    DataUtil.jobDisplayGroupBox().put(groupsToPersist);
  }

  /**
   * Marker interface; the listener is cast to the fetch request when the task reports back.
   */
  public interface SearchListener {
  }
}
