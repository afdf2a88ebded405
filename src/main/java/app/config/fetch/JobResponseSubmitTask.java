package app.config.fetch;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.config.request.ApiResponse;
import app.data.util.DataUtil;
import app.fieldagent.api.ApiUtils;

import net.brivovex.core.api.helpers.FieldAgentEventLogger;
import net.brivovex.core.business.models.v2.Job;
import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.core.business.models.v2.JobInfoRequestResponse;

import org.json.JSONException;

/**
 * Provides asynchronous processing to submit Job-related responses server-side.
 */
public class JobResponseSubmitTask extends AsyncTask<Void, JobResponseSubmitTask.ProgressUpdate, Void> {
  public static final int INITIAL_PROGRESS = 0;
  public ApiResponse result;
  public ResponseListener listener;
  public WeakReference<Context> contextRef;
  public Job job;

  public JobResponseSubmitTask(Context c, Job job, ResponseListener listener) {
    contextRef = new WeakReference<>(c);
    this.listener = listener;
    this.job = job;
  }

  /**
   * Background process to send responses to the server to be saved.
   *
   * @param params Unused.  Null can be passed.
   * @return null.  There's no meaningful return value for this Task.
   */
  @Override
  public Void doInBackground(Void... params) {
    // Grab all of the responses among the jobRequests.
    List<JobInfoRequestResponse> responses = new ArrayList<>();

    for (JobInfoRequest r : job.jobInfoRequests) {
      responses.addAll(r.responses);
    }

    // Collect the eligible responses that haven't been submitted yet and keep track of
    // the total number counted.
    List<JobInfoRequestResponse> unsubmittedResponses = new ArrayList<>();
    int total = 0;
    int stillToGo = 0;

    for (JobInfoRequestResponse response : responses) {
      // A response is skipped only if its request is excluded or unordered (or hidden) and it
      // hasn't been submitted yet.
      JobInfoRequest request = response.jobInfoRequest.getTarget();
      // isVisible can only be true when isRequired is. A response is therefore taken when its
      // request is not excluded and its order is above -1, or when it was already submitted.
      boolean isVisible = !(request.excludedBySkipLogic || request.responseOrder <= -1 || !request.parent.isNull());
      boolean isRequired = !(request.excludedBySkipLogic || request.responseOrder <= -1);

      if (isVisible || isRequired || response.submitted) {

        // Only counted parents feed total and progress. Uncounted responses are still sent.
        if (request.parent.isNull()) {

          // Increment the total.
          total += 1;

          if (!response.submitted){
            // We'll want to give this one a score.
            stillToGo += 1;
          }

        }

        if (!response.submitted) {
          unsubmittedResponses.add(response);
        }
      }
    }

    // Sort the responses by order.
    Collections.sort(unsubmittedResponses, ResponseOrderComparator.INSTANCE);

    // Start counting from the responses that were already submitted.
    int submitted = total - stillToGo;

    // Sends go in ResponseOrderComparator order, starting from the count already submitted.
    // Example: total 10 with 4 pending starts at 6.
    for (JobInfoRequestResponse r : unsubmittedResponses) {
      // Cancellation is checked between sends; responses already sent stay marked.
      if (isCancelled()) {
        return null;
      }

      // Count this response if its question is counted.
      if (r.jobInfoRequest.getTarget().parent.isNull()) {
        // Progress is published before the request, so 7 of 10 shows while the seventh is still
        // being sent.
        submitted += 1;
      }

      // Publish the progress to the UI.
      publishProgress(new ProgressUpdate(submitted, total));

      // Send the response to the server.
      boolean ok;

      try {
        result = ApiUtils.submitJobData(contextRef.get(), r);

        // Only a server success marks and stores the response, so a later run resends just the
        // rest.
        if (result.isSuccess()) {
          // Mark the response submitted to save it to the local database.
          r.submitted = true;
          DataUtil.jobInfoRequestResponseBox().put(r);
          ok = true;
        } else {
          ok = false;
        }

      } catch (JSONException | IOException e) {
        FieldAgentEventLogger.getInstance().logException(e);

        // create the error ApiResponse ourselves
        result = ApiResponse.error(contextRef.get(), 5001, e.getMessage());
        ok = false;
      }

      // Stops at the first failure, leaving that failure in result.
      if (!ok) {
        return null;
      }
    }

    // With nothing to send, the listener gets error code 1 instead of a null result.
    if (result == null && unsubmittedResponses.size() == 0) {
      result = ApiResponse.error(contextRef.get(), 1, "no responses to submit");
    }

    return null;
  }

  /**
   * Update the progress bar to show how many of the total number of questions necessary out of the
   * possible number have been successfully submitted.
   *
   * @param progressUpdates The progress updates to loop through to show status.
   */
  @Override
  public void onProgressUpdate(ProgressUpdate... progressUpdates) {
    if (listener != null) {
      listener.onProgress(progressUpdates[0]);
    }
  }

  /**
   * Marks the job as in progress before the responses are submitted.
   */
  @Override
  public void onPreExecute() {
    // Runs on the UI thread before any send. It sets status 2 and stores the job only when the
    // status differs.
    if (job.status != 2) {
      job.status = 2;
      DataUtil.jobBox().put(job);
    }
  }

  @Override
  public void onPostExecute(Void v) {
    // call the listener so it can notify the activity that the responses have
    // been submitted (or not)
    if (listener != null) {
      listener.onSubmitResult(result, job);
    }
  }

  /**
   * Encodes the information needed to update a progress bar in the UI for responses.
   */
  public class ProgressUpdate {
    /**
     * Counted responses done so far, including those submitted before this run.
     */
    public int done;
    public int total;

    public ProgressUpdate(int done, int total) {
      this.done = done;
      this.total = total;
    }
  }

  /**
   * Interface used to communicate the result of a job response call.
   */
  public interface ResponseListener {
    void onSubmitResult(ApiResponse result, Job job);

    void onProgress(ProgressUpdate progressUpdate);
  }
}
