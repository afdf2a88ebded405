/*
 * Fetches the app configuration off the main thread and stores it in the shared preferences file
 * used across the app. doInBackground calls ApiUtils.requestConfigUpdate and keeps the resulting
 * ApiResponse in a field, turning JSON or I/O failures into a local 5001 error. onPostExecute then
 * runs on the main thread and reads that field. Only on success, and only while the Context is
 * still alive, it writes admins, spoofing apps, enabled countries, country details and an update
 * timestamp through one editor.
 */
package app.config.fetch;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import net.brivovex.core.api.helpers.FieldAgentEventLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config.request.ApiResponse;
import app.fieldagent.api.ApiUtils;

public class UpdateConfigTask extends AsyncTask<Void, Void, Void> {

    /**
     * Held weakly so a pending task does not keep an Activity or other Context alive, which means
     * get() may return null by the time either phase runs.
     */
    public WeakReference<Context> contextRef;
    public ApiResponse response;

    public UpdateConfigTask(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public Void doInBackground(Void... voids) {
        try {
            response = ApiUtils.requestConfigUpdate(contextRef.get());
        } catch (JSONException | IOException e) {
            FieldAgentEventLogger.getInstance().logException(e);
            // ApiResponse.error builds a body holding only a detail field, so the constructor
            // takes its title and message from the 5001 status strings.
            response = ApiResponse.error(contextRef.get(), 5001, e.getMessage());
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        Context context = contextRef.get();
        // isSuccess accepts status 200 or 1; on failure, or once the Context has been collected,
        // nothing is written and earlier values stay.
        if (response.isSuccess() && context != null) {
            SharedPreferences prefs = context.getSharedPreferences("FieldAgent_SharedPreferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();

            JSONObject payload = response.getData();
            if (payload.has("admins")) {
                // Save the pipe-separated admin list
                String admins = payload.optString("admins");
                // Limit -1 keeps trailing empty strings, so "a|b|" yields the set {"a", "b", ""}.
                String[] adminIds = admins.split("\\|", -1);
                if (adminIds.length > 0) {
                    editor.putStringSet("admins", new HashSet<>(Arrays.asList(adminIds)));
                }
            }

            if (payload.has("spoofingApps")) {
                // Save the spoofing apps list
                JSONArray spoofingApps = payload.optJSONArray("spoofingApps");
                // An empty array skips the write, leaving any previously stored set in place.
                if (spoofingApps.length() > 0) {
                    Set<String> spoofingApp = new HashSet<>();
                    for (int i = 0; i < spoofingApps.length(); i++) {
                        spoofingApp.add(spoofingApps.optString(i));
                    }
                    editor.putStringSet("spoofingApps", spoofingApp);
                }
            }

            if (payload.has("enabled_countries")) {
                // Save the enabled countries
                JSONArray enabledCountries = payload.optJSONArray("enabled_countries");
                Set<String> countries = new HashSet<>();
                for (int i = 0; i < enabledCountries.length(); i++) {
                    countries.add(enabledCountries.optString(i));
                }
                // Written even when empty, which replaces the old set; CountrySettings treats an
                // empty set as no country restriction.
                editor.putStringSet("enabledCountries", countries);
            }

            if (payload.has("countryDetails")) {
                JSONObject details = payload.optJSONObject("countryDetails");
                editor.putBoolean("countryHasDrawings", details.optBoolean("hasDrawings"));
                editor.putBoolean("countryAllowsInvites", details.optBoolean("invitesEnabled"));
                // optBoolean and optString give false and an empty string for missing keys,
                // matching the defaults written in the else branch.
                editor.putString("faqUrl", details.optString("faqUrl"));
                editor.putString("inviteInfoUrl", details.optString("inviteInfoUrl"));
            } else {
                // Assume that the country doesn't have drawings
                editor.putBoolean("countryHasDrawings", false);
                editor.putBoolean("countryAllowsInvites", false);
                editor.putString("faqUrl", "");
                editor.putString("inviteInfoUrl", "");
            }

            editor.putBoolean("countryUpdatesAvailable", true);
            // Stored as seconds since the epoch, not milliseconds.
            editor.putLong("lastUpdateConfigTime", System.currentTimeMillis() / 1000);

            // apply commits all the edits above together and writes them to disk asynchronously.
            editor.apply();
        }
    }
}
