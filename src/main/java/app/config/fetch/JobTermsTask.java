/*
 * Sends the first string parameter to ApiUtils.requestPasswordReset on a background thread and
 * passes the resulting ApiResponse to the listener on the UI thread. A JSONException or
 * IOException is logged and replaced by an error response with code 5001.
 */
package app.config.fetch;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.lang.ref.WeakReference;

import app.config.request.ApiResponse;
import app.fieldagent.api.ApiUtils;

import net.brivovex.core.api.helpers.FieldAgentEventLogger;

import org.json.JSONException;

/**
 * Sends a single string parameter to the server in the background and reports the response.
 */
public class JobTermsTask extends AsyncTask<String, Void, Void> {
  public WeakReference<Context> contextRef;
  public ApiResponse result;
  public ResultListener listener;

  public JobTermsTask(ResultListener l, Context c) {
    contextRef = new WeakReference<>(c);
    listener = l;
  }

  @Override
  public Void doInBackground(String... params) {
    // execute must be given at least one string, or this line throws. Only the first string is
    // used and any extra ones are ignored.
    String term0 = params[0];

    try {
      Context c = contextRef.get();
      result = ApiUtils.requestPasswordReset(c, term0);

    } catch (JSONException | IOException e) {
      FieldAgentEventLogger.getInstance().logException(e);

      // create the error ApiResponse ourselves
      result = ApiResponse.error(contextRef.get(), 5001, e.getMessage());
    }

    return null;
  }

  @Override
  public void onPostExecute(Void v) {
    super.onPostExecute(v);

    if (listener != null) {
      listener.onResult(result);
    }
  }

  public interface ResultListener {
    void onResult(ApiResponse result);
  }
}
