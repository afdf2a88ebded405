/*
 * Links a partner account by sending the account id, email, phone and password to
 * ApiUtils.linkPartnerAccount in the background. Back on the UI thread it checks the response
 * against the password activity. On success it shows a toast, returns the activity's driverId and
 * the response's accessToken as the activity result, and finishes the activity.
 */
package app.config.fetch;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import java.lang.ref.WeakReference;

import app.config.request.ApiResponse;
import app.fieldagent.api.ApiUtils;

import net.brivovex.core.api.helpers.FieldAgentEventLogger;
import net.brivovex.ui.R;
import net.brivovex.ui.login.PasswordRequiredActivity;

import org.json.JSONException;

public class PasswordLinkTask extends AsyncTask<Void, Void, Void> {
  public WeakReference<Context> contextRef;
  public LinkListener listener;
  public ApiResponse result;
  public String accountId;
  public String email;
  public String phone;
  public String password;

  public PasswordLinkTask(Context c, String accountId, String email, String phone, String password, LinkListener l) {
    contextRef = new WeakReference<>(c);
    this.accountId = accountId;
    this.email = email;
    this.phone = phone;
    this.password = password;
    listener = l;
  }

  @Override
  public Void doInBackground(Void... params) {
    try {
      Context c = contextRef.get();

      // make the link attempt
      result = ApiUtils.linkPartnerAccount(c, accountId, email, phone, password);

    } catch (JSONException e) {
      // Only JSONException is caught here. In that case result is never assigned and keeps its
      // earlier value, which is null for a new task.
      FieldAgentEventLogger.getInstance().logException(e);
    }

    return null;
  }

  @Override
  public void onPostExecute(Void v) {
    if (listener != null) {
      ApiResponse result = this.result;
      // The listener must be a PasswordRequiredActivity; any other LinkListener implementation
      // fails this cast with a ClassCastException.
      PasswordRequiredActivity activity = (PasswordRequiredActivity) listener;

      if (ApiUtils.checkApiSuccess(activity, null, result)) {
        Toast.makeText(activity, R.string.faui_account_linked,
                Toast.LENGTH_LONG).show();

        Intent i = new Intent();
        i.putExtra("driverId", activity.driverId);
        // optString yields an empty string when the response data has no accessToken.
        i.putExtra("accessToken", result.getData().optString("accessToken"));
        activity.setResult(11, i);

        // close this activity since we're all linked
        activity.finish();
      }
    }
  }

  /**
   * Marker interface; the listener is cast to the password activity when the task finishes.
   */
  public interface LinkListener {
  }
}
