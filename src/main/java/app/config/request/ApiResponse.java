package app.config.request;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import java.util.Arrays;
import java.util.List;

import net.brivovex.core.R;
import net.brivovex.core.api.helpers.FieldAgentEventLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config.settings.ApiEndpoint;

/**
 * Parses either the server's status envelope or a bare body. Every path through the constructor
 * sets statusCode.
 */
public class ApiResponse {

    // Known status codes
    public List<Integer> validCodes = Arrays.asList(200, 400, 401, 403, 500, 502, 503, 504);
    // Locally-handled error codes
    public List<Integer> localErrorCodes = Arrays.asList(101, 104, 1001, 5001);
    // The server status code
    public Integer statusCode;
    // The title of the status
    public String title;
    // The status message
    public String message;
    // The response detail
    public String detail;
    // The data we get in the response
    public JSONObject data;
    // The endpoint where this was called
    public ApiEndpoint endpoint;

    /**
     * Ths class represents the response to an API request
     *
     * @param result     the data contained in the response
     * @param statusCode the status code sent from the server or app
     */
    public ApiResponse(Context context, JSONObject result, Integer statusCode) {
        // Read before parsing, so the detail survives even when parsing fails below.
        detail = result.optString("detail", "");
        try {
            /* If the response has data and has a specific status, we expect a valid response. Any other case is something else we need to handle */
            if (result.has("data") && result.has("status")) {
                JSONObject status = result.getJSONObject("status");
                // A missing or non-numeric code throws and resolves as 5001.
                Integer sCode = status.getInt("code");
                String sTitle = status.optString("title", null);
                String sMessage = status.optString("message", null);
                // The body's code replaces the HTTP status passed in, so an HTTP 400 whose body
                // says 200 counts as a success.
                this.statusCode = sCode;
                this.title = sTitle;
                this.message = sMessage;
                Object tmp = result.get("data");
                if (tmp != null && !tmp.equals(JSONObject.NULL)) {
                    // An array or any other value leaves data null, so getData returns an empty
                    // object.
                    if (tmp instanceof JSONArray) {
                        // It's an array, do nothing
                    } else if (tmp instanceof JSONObject) {
                        this.data = ((JSONObject) tmp);
                    }
                }
                // canLogout is saved only when restrictions is present as well.
                if (result.has("restrictions") && result.has("canLogout")) {
                    SharedPreferences prefs = context.getSharedPreferences("FieldAgent_SharedPreferences", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    // Save if this user can log out of the app
                    boolean canLogout = result.getBoolean("canLogout");
                    editor.putBoolean("userCanLogout", canLogout);
                    editor.apply();
                }
            } else {
                // Token responses are stored whole as the data; the status strings come from the status code
                if (result.has("token") || result.has("refresh_token")) {
                    this.data = result;
                }
                // Outside the envelope the HTTP status decides. Title and message come from
                // resources, while detail keeps any text sent.
                resolveStatusStrings(context, statusCode);
            }
        } catch (JSONException e) {
            FieldAgentEventLogger.getInstance().logException(e);
            e.printStackTrace();
            // Resolve as 5001 status
            resolveStatusStrings(context, 5001);
        }
    }

    /**
     * Creates an error response carrying the given message as its detail
     *
     * @param statusCode the status code to send
     * @param message    the detail message
     */
    public static ApiResponse error(Context context, Integer statusCode, String message) {
        JSONObject tmp = new JSONObject();
        try {
            // A null message removes the key, leaving detail empty.
            tmp.put("detail", message);
        } catch (JSONException e) {
            FieldAgentEventLogger.getInstance().logException(e);
        }
        // The object carries no data or status key, so the constructor resolves the strings from
        // statusCode.
        return new ApiResponse(context, tmp, statusCode);
    }

    public void showError(Context context) {
        // 500 and 5001 show a toast even though both also qualify for a dialog. Codes in neither
        // list, such as 404, show nothing.
        boolean showToast = statusCode == 500 || statusCode == 5001;
        // A dialog is shown for success, the known codes and the locally-handled codes
        boolean showDialog = isSuccess() || validCodes.contains(statusCode) || localErrorCodes.contains(statusCode);

        if (showToast) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        } else if (showDialog) {
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setCancelable(false)
                    .setMessage(message)
                    .setPositiveButton(R.string.facore_close, null)
                    .create().show();
        }
    }

    public JSONObject getData() {
        // Never null. When data is absent, each call returns a fresh empty object, so writes to it
        // are lost.
        return data != null ? data : new JSONObject();
    }

    /**
     * Final because the constructor calls it. It also overwrites statusCode.
     */
    public final void resolveStatusStrings(Context context, Integer statusCode) {
        this.statusCode = statusCode;

        switch (statusCode) {
            case 200:
                title = context.getString(R.string.facore_status_200_title);
                message = context.getString(R.string.facore_status_200_message);
                break;
            case 401:
                title = context.getString(R.string.facore_status_401_title);
                message = context.getString(R.string.facore_status_401_message);
                break;
            case 400:
                title = context.getString(R.string.facore_status_400_title);
                message = context.getString(R.string.facore_status_400_message);
                break;
            case 502:
                title = context.getString(R.string.facore_status_502_title);
                message = context.getString(R.string.facore_status_502_message);
                break;
            case 503:
                title = context.getString(R.string.facore_status_503_title);
                message = context.getString(R.string.facore_status_503_message);
                break;
            case 504:
                title = context.getString(R.string.facore_status_504_title);
                message = context.getString(R.string.facore_status_504_message);
                break;
            case 403:
                title = context.getString(R.string.facore_status_403_title);
                message = context.getString(R.string.facore_status_403_message);
                break;
            case 5001:
                title = context.getString(R.string.facore_status_5001_title);
                message = context.getString(R.string.facore_status_5001_message);
                break;
            default:
                // Unknown or 500 error
                title = context.getString(R.string.facore_status_500_title);
                message = context.getString(R.string.facore_status_500_message);
        }
    }

    public boolean isSuccess() {
        return statusCode == 200 || statusCode == 1;
    }

}
