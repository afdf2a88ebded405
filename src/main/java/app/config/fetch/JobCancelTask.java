/*
 * Cancels a job reservation on the server off the UI thread. doInBackground builds a JSON body
 * from the job's identifiers and the cancel reason, adds the common parameters, and posts it to
 * the cancel-job-reservation endpoint, keeping the ApiResponse in result. onPostExecute then
 * passes that result and the same job to the listener on the UI thread.
 */
package app.config.fetch;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.lang.ref.WeakReference;

import app.config.request.ApiRequest;
import app.config.request.ApiResponse;
import app.config.settings.ApiEndpoint;
import app.fieldagent.api.ApiUtils;

import net.brivovex.core.api.helpers.FieldAgentEventLogger;
import net.brivovex.core.business.models.v2.Job;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Async task that cancels a job reservation on the server.
 */
public class JobCancelTask extends AsyncTask<Void, Void, Void> {
  public JobCancelTask.CancelListener listener;
  public WeakReference<Context> contextRef;
  public ApiResponse result;
  public Job job;
  public String cancelReason;

  public JobCancelTask(Context c, Job j, String cReason, JobCancelTask.CancelListener l) {
    listener = l;
    contextRef = new WeakReference<>(c);
    job = j;
    cancelReason = cReason;
  }

  /**
   * Leaves cancelReason null, so buildRequestBody sends an empty string as the reason.
   */
  public JobCancelTask(Context c, Job j, JobCancelTask.CancelListener l) {
    listener = l;
    contextRef = new WeakReference<>(c);
    job = j;
  }

  @Override
  public Void doInBackground(Void... params) {
    try {
      Context c = contextRef.get();
      JSONObject json = buildRequestBody();
      ApiUtils.addCommonParams(json, c);
      ApiRequest apiRequest = new ApiRequest(ApiEndpoint.CancelJobReservation);
      result = apiRequest.send(c, "POST", "/cancel-job-reservation/", json);

    } catch (JSONException e) {
      // buildRequestBody catches its own JSONException, so an exception reaching this catch comes
      // from addCommonParams or the request. It is logged and replaced by an error response with
      // code 5001, so the listener still receives a response.
      FieldAgentEventLogger.getInstance().logException(e);
      result = ApiResponse.error(contextRef.get(), 5001, e.getMessage());
    }

    return null;
  }

  @Override
  public void onPostExecute(Void v) {

    // call the listener so it can notify the activity that the job has
    // been cancelled (or not)
    if (listener != null) {
      listener.onCancelResult(result, job);
    }
  }

  /**
   * Copies jobId, objectiveId, jobTargetId and responseGroupId into a new object. If any put
   * fails, the stack trace is printed and an empty object is returned, which is then sent with
   * only the common parameters.
   */
  public final JSONObject buildRequestBody() {
    try {
      JSONObject json = new JSONObject();
      json.put("jobId", job.jobId);
      json.put("objectiveId", job.objectiveId);
      json.put("jobTargetId", job.jobTargetId);
      json.put("responseGroupId", job.responseGroupId);
      json.put("cancelReason", cancelReason == null ? "" : cancelReason);

      return json;
    } catch (JSONException e) {
      e.printStackTrace();
      return new JSONObject();
    }
  }

  /**
   * Interface used to communicate the result of a job cancel call.
   */
  public interface CancelListener {
    void onCancelResult(ApiResponse result, Job job);
  }
}
