/*
 * Keeps the app's account state and user job-list preferences, and wraps token handling through
 * ThirdPartyAuth. Two preference files are used: the global one holds the sandbox flag and api key
 * and survives a reset, while the per-user one holds the distance, proximity, sort and zip choices
 * and is wiped by resetUserData and logout. The static init method must run first: it saves the
 * sandbox flag, builds the shared ObjectBox store once and saves a default country code.
 * setAccessToken calls resetUserData when the token changes, which clears cookies, login, per-user
 * preferences and stored data, then restores the default country and refreshes config. The nested
 * enums map between stored strings, display text and mile values.
 */
package net.brivovex.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.annotation.Keep;

import app.auth.social.ThirdPartyAuth;
import app.config.fetch.UpdateConfigTask;
import app.config.request.ApiResponse;
import app.config.settings.CountrySettings;
import app.data.util.DataUtil;

import io.objectbox.BoxStore;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Objects;

import net.brivovex.core.api.helpers.FieldAgentEventLogger;

import org.json.JSONException;

import io.objectbox.BoxStoreBuilder;
import app.fieldagent.api.ApiUtils;

/**
 * Utility for managing user accounts in the Agent app.
 */
@Keep
public class AccountManager {

    // Class-level Strings
    private static final String KEY_PREFERENCE_DISTANCE = "distance";
    /**
     * These keys, like the distance key above, are stored in the per-user file, so resetUserData
     * and logout erase them and the getters then fall back to their enum defaults.
     */
    private static final String KEY_PREFERENCE_PROXIMITY = "proximity";
    private static final String KEY_PREFERENCE_SORT = "sort_by";
    private static final String KEY_PREFERENCE_ZIP_CODE = "zipcode";

    // The client's context
    private Context context;

    /**
     * Creates the AccountManager.
     *
     * @param context The context for the AccountManager
     */
    @Keep
    public AccountManager(Context context) {
        // Only the instance preference methods and logout use this context; the static methods
        // take their own context on each call.
        this.context = context;
    }

    /**
     * Reports success right away if the user seems authenticated, otherwise authenticates in the background
     */
    @Keep
    public static void authenticationCheck(final Context context, AccountManagerCompletionListener listener) {

        // If user is already authenticated, no action needed
        if (isAuthenticated(context)) {
            // This fast path calls the listener on the caller's thread right away with an empty
            // message, so no network call is made.
            listener.authenticationComplete(true, "");
            return;
        }

        // Otherwise, authenticate
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {

                // get auth status
                ApiResponse authResponse = ApiUtils.authenticateOrError(context);
                // The listener is called from doInBackground, so it runs on the worker thread, not
                // the main thread. Success passes an empty message and failure passes the response
                // message.
                boolean success = authResponse.isSuccess();

                // handle auth status
                listener.authenticationComplete(success, success ? "" : authResponse.message);
                return null;
            }
        }.execute();
    }

    /**
     * Locally retrieves the access token
     */
    @Keep
    public static String getAccessToken(Context context) {
        return ThirdPartyAuth.fromContext(context).getAccessToken();
    }

    /**
     * Gets the apiKey for the account
     */
    @Keep
    public static String getApiKey(Context context){
        return ApiUtils.getApiKey(context);
    }

    /**
     * Resolves the url for cash out options
     */
    @Keep
    public static String getCashOutUrl(Context context) {
        ThirdPartyAuth auth = ThirdPartyAuth.fromContext(context);
        String tpTokenString;
        if (auth.isLoggedIn()) {
            // With provider p and token t this gives "?tp=p&tptoken=t"; the values are inserted as
            // they are.
            tpTokenString = String.format("?tp=%s&tptoken=%s", auth.getProvider(), auth.getAccessToken());
        } else {
            tpTokenString = "";
        }
        CountrySettings countrySettings = new CountrySettings(context);
        // When logged in the result is base + "/agent/cashoutOptions/?tp=p&tptoken=t". When logged
        // out it ends at "/agent/cashoutOptions/" with the trailing slash kept.
        return String.format("%s/agent/cashoutOptions/%s", countrySettings.getBaseUrl(), tpTokenString);
    }

    /**
     * Stores the sandbox flag, sets up the object store and saves the default country code
     */
    @Keep
    public static void init(Context context, boolean useSandbox) {

        // save state to preferences
        SharedPreferences app = context.getSharedPreferences("FieldAgent_GlobalSharedPreferences", Context.MODE_PRIVATE);
        // The flag goes to the global file, which resetUserData never clears, so resetUserData can
        // read it back later to choose the default country again. apply writes in the background.
        SharedPreferences.Editor editor = app.edit();
        editor.putBoolean("isUsingSandbox", useSandbox);
        editor.apply();

        // build data model in the "objectbox" folder of the app's files directory
        if (DataUtil.boxStore == null) {
            // The store is built only while the static field is null, so later init calls keep the
            // existing store and only rewrite the sandbox flag and country code.
            BoxStoreBuilder builder = DataUtil.builder();
            Context applicationContext = context.getApplicationContext();
            Objects.requireNonNull(applicationContext, "Context may not be null");
            Object androidContext;
            try {
                // getApplicationContext is called by reflection and its result is handed to the
                // builder as the Android context; any failure is rethrown as a RuntimeException.
                androidContext = applicationContext.getClass().getMethod("getApplicationContext").invoke(applicationContext);
            } catch (Exception e) {
                throw new RuntimeException("context must be a valid Android Context", e);
            }
            builder.androidContext(androidContext);
            File filesDir;
            try {
                Method getFilesDir = applicationContext.getClass().getMethod("getFilesDir");
                filesDir = (File) getFilesDir.invoke(applicationContext);
                if (filesDir == null) {
                    // A null files directory gets exactly one more call before the null check
                    // below turns it into an IllegalStateException.
                    System.err.println("getFilesDir() returned null - retrying once...");
                    filesDir = (File) getFilesDir.invoke(applicationContext);
                }
            } catch (Exception e) {
                throw new RuntimeException("Could not init with given Android context (must be sub class of android.content.Context)",
                        e);
            }
            if (filesDir == null) {
                throw new IllegalStateException("Android files dir is null");
            }
            if (!filesDir.exists()) {
                throw new IllegalStateException("Android files dir does not exist");
            }
            String storeName = "objectbox";
            File baseDir = new File(filesDir, "objectbox");
            if (!baseDir.exists()) {
                // The result of mkdir is ignored and existence is checked again instead, so a
                // directory that appears by any means still counts as success.
                baseDir.mkdir();
                if (!baseDir.exists()) {
                    String message = "Could not init Android base dir at " + baseDir.getAbsolutePath();
                    throw new RuntimeException(message);
                }
            }
            // This catches the case where a regular file named objectbox already sits in the files
            // directory.
            if (!baseDir.isDirectory()) {
                String message = "Android base dir is not a dir: " + baseDir.getAbsolutePath();
                throw new RuntimeException(message);
            }
            builder.baseDirectory(baseDir);
            // Setting the static field is what makes the null check above skip the builder on
            // later calls.
            DataUtil.boxStore = builder.build();
        }

        // save default country code
        CountrySettings.saveCountryCode(context, useSandbox ? 19 : 14);
    }

    /**
     * Method providing a relatively quick and lightweight authentication check; returns true if user seems to be authenticated
     */
    private static boolean isAuthenticated(final Context context) {
        // Only the local token state is checked here, with no network call, so a token the server
        // has revoked can still pass.
        return !ApiUtils.needsTokenRefresh(context);
    }

    /**
     * Starts a background task that logs a user log out with the API.
     */
    private static void notifyServer(final Context context) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // The logout action is sent in the background and resetUserData does not wait
                    // for it; a JSONException is dropped so the reset still goes ahead.
                    ApiUtils.logUserAction(context, 3);
                } catch (JSONException ignored) {
                }
                return null;
            }
        }.execute();
    }

    /**
     * Stores the provided Api Key locally
     */
    @Keep
    public static void registerApiKey(Context context, String apiKey){
        // Stored in the global file next to the sandbox flag, so resetUserData and logout leave
        // the api key in place.
        SharedPreferences app = context.getSharedPreferences("FieldAgent_GlobalSharedPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = app.edit();
        editor.putString("apiKey", apiKey);
        editor.apply();
    }

    /**
     * Clears all locally stored cookies on the server base URL
     */
    private static void resetCookies(Context context) {
        // CookieSyncManager needs createInstance before getInstance, which is called further down.
        CookieSyncManager.createInstance(context);
        CountrySettings countrySettings = new CountrySettings(context);
        String baseUrl = countrySettings.getBaseUrl();
        CookieManager cookieManager = CookieManager.getInstance();
        String cookieString = cookieManager.getCookie(baseUrl);
        if (cookieString != null && !cookieString.isEmpty()) {
            String[] cookies = cookieString.split(";");
            for (String cookie : cookies) {
                // For "a=1; b=2" the pieces are "a=1" and " b=2", so the names are "a" and " b",
                // and trimming gives "a=;" and "b=;". Each cookie is overwritten with an empty
                // value rather than removed.
                String[] cookieNameAndValue = cookie.split("=");
                String cookieName = cookieNameAndValue[0];
                cookieManager.setCookie(baseUrl, cookieName.trim() + "=;");
            }
            CookieSyncManager manager = CookieSyncManager.getInstance();
            manager.sync();
        }
    }

    /**
     * Resets all user data: cookies, login, preferences and stored data.
     */
    @Keep
    public static void resetUserData(Context context) {

        // log out user data
        notifyServer(context);
        // Cookies are reset before ThirdPartyAuth logout, while the per-user file is still intact
        // and the base URL still resolves for the current country.
        resetCookies(context);
        FieldAgentEventLogger analyticsLogger = FieldAgentEventLogger.getInstance();
        analyticsLogger.logUserLogout();
        analyticsLogger.setUserId("");
        ThirdPartyAuth.fromContext(context).logout();
        SharedPreferences prefs = context.getSharedPreferences("FieldAgent_SharedPreferences", Context.MODE_PRIVATE);
        // Clearing the per-user file also drops the distance, proximity, sort and zip preferences,
        // so the getters return their defaults afterwards.
        prefs.edit().clear().apply();
        DataUtil.removeAllData();

        // set back to default country
        SharedPreferences app = context.getSharedPreferences("FieldAgent_GlobalSharedPreferences", Context.MODE_PRIVATE);
        // The global file was not cleared above, so this reads the same flag that init saved and
        // picks the same default code.
        boolean useSandbox = app.getBoolean("isUsingSandbox", false);
        CountrySettings.saveCountryCode(context, useSandbox ? 19 : 14);

        // update config to propagate country defaults
        updateConfig(context);
    }

    /**
     * Locally stores the accessToken, resetting user data first if it differs from the current one
     */
    @Keep
    public static void setAccessToken(Context context, String accessToken) {

        // remove user data for differing token
        ThirdPartyAuth auth = ThirdPartyAuth.fromContext(context);
        // Example: if the stored token is the same as the new one, nothing is reset and the token
        // is only saved again. If it differs, all user data is wiped first.
        if (!auth.getAccessToken().equals(accessToken)) {
            resetUserData(context);
        }

        // assume spark user login
        auth.login("spark");
        // The token is saved after resetUserData, because that reset calls logout, which would
        // otherwise throw away the new login.
        auth.saveAccessToken(accessToken);
    }

    /**
     * Updates the api config stored on the device and processed internally
     */
    private static void updateConfig(Context context) {
        // The config refresh runs in the background, so callers cannot count on it having finished
        // when resetUserData returns.
        new UpdateConfigTask(context).execute();
    }

    // ----------------------------- BEGIN User Preferences Operations --------------------------------

    @Keep
    public DistancePreference getDistancePreference() {
        // A missing key gives "", which forValue maps to Within30Miles.
        SharedPreferences sp = context.getSharedPreferences("FieldAgent_SharedPreferences", Context.MODE_PRIVATE);
        String distancePref = sp.getString(KEY_PREFERENCE_DISTANCE, "");
        return DistancePreference.forValue(distancePref);
    }

    @Keep
    public ProximityPreference getProximityPreference() {
        SharedPreferences sp = context.getSharedPreferences("FieldAgent_SharedPreferences", Context.MODE_PRIVATE);
        String proxyPref = sp.getString(KEY_PREFERENCE_PROXIMITY, "");
        return ProximityPreference.forValue(proxyPref);
    }

    @Keep
    public SortPreference getSortPreference() {
        SharedPreferences sp = context.getSharedPreferences("FieldAgent_SharedPreferences", Context.MODE_PRIVATE);
        String sortPref = sp.getString(KEY_PREFERENCE_SORT, "");
        return SortPreference.forValue(sortPref);
    }

    @Keep
    public String getZipPreference() {
        SharedPreferences sp = context.getSharedPreferences("FieldAgent_SharedPreferences", Context.MODE_PRIVATE);
        return sp.getString(KEY_PREFERENCE_ZIP_CODE, "");
    }

    /**
     * Logs the user out and restarts the app. This method does not attempt to notify the server.
     */
    public void logout(){
        // Unlike resetUserData, this leaves cookies, the country code and the config alone, and it
        // sends nothing to the server.
        ThirdPartyAuth.fromContext(context).logout();

        FieldAgentEventLogger analyticsLogger = FieldAgentEventLogger.getInstance();
        analyticsLogger.logUserLogout();
        analyticsLogger.setUserId("");

        SharedPreferences prefs = context.getSharedPreferences("FieldAgent_SharedPreferences", Context.MODE_PRIVATE);
        prefs.edit().clear().apply();

        DataUtil.removeAllData();

        // If the package has no launch intent, the data is still cleared but no activity is
        // started.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // NEW_TASK combined with CLEAR_TASK finishes the current task's activities, so the app
            // restarts from its launcher screen; NEW_TASK also lets a non-activity context start
            // it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }

    }

    /**
     * Sets the user distance preference
     */
    @Keep
    public boolean setDistancePreference(DistancePreference distancePreference) {
        // The comparison is made against the stored value or its default. Example: with nothing
        // stored, setting Within30Miles returns false and writes nothing, because the default
        // already equals it.
        boolean isDifferentVal = !getDistancePreference().equals(distancePreference);
        if (isDifferentVal) {
            SharedPreferences sp = context.getSharedPreferences("FieldAgent_SharedPreferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // An enum's toString gives its constant name, which is exactly the string forValue
            // matches.
            editor.putString(KEY_PREFERENCE_DISTANCE, distancePreference.toString());
            editor.apply();
        }
        return isDifferentVal;
    }

    /**
     * Sets the user proximity preference
     */
    @Keep
    public boolean setProximityPreference(ProximityPreference preference) {
        // Same pattern as setDistancePreference: with nothing stored, setting NearMe returns false
        // and writes nothing.
        boolean isDifferentVal = !getProximityPreference().equals(preference);
        if (isDifferentVal) {
            SharedPreferences sp = context.getSharedPreferences("FieldAgent_SharedPreferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(KEY_PREFERENCE_PROXIMITY, preference.toString());
            editor.apply();
        }
        return isDifferentVal;
    }

    /**
     * Sets the user sort by preference
     */
    @Keep
    public boolean setSortPreference(SortPreference sortPreference) {
        // With nothing stored, setting HighestPaying returns false and writes nothing, because it
        // is the default.
        boolean isDifferentVal = !getSortPreference().equals(sortPreference);
        if (isDifferentVal) {
            SharedPreferences sp = context.getSharedPreferences("FieldAgent_SharedPreferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(KEY_PREFERENCE_SORT, sortPreference.toString());
            editor.apply();
        }
        return isDifferentVal;
    }

    /**
     * Sets the user Zip Code Location Preference
     */
    @Keep
    public void setZipPreference(String zipCodePreference) {
        // Unlike the other setters, this writes every time and gives no changed flag; a null value
        // is passed straight to putString.
        SharedPreferences sp = context.getSharedPreferences("FieldAgent_SharedPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_PREFERENCE_ZIP_CODE, zipCodePreference);
        editor.apply();
    }

    // ----------------------------- END User Preferences Operations --------------------------------

    // ----------------------------- BEGIN Inner Classes --------------------------------

    @Keep
    public interface AccountManagerCompletionListener {
        /**
         * May be called on the caller's thread or on a background thread, depending on which path
         * authenticationCheck takes.
         */
        @Keep
        void authenticationComplete(boolean authenticated, String message);
    }

    @Keep
    public enum DistancePreference {
        @Keep Within3Miles,
        @Keep Within10Miles,
        @Keep Within30Miles,
        @Keep Within90Miles;

        /**
         * Resolves the enum value to a display string.
         */
        @Keep
        public String getDisplayString(Context context) {
            // Only the unit word depends on the country setting. The number stays the same, so km
            // users see the same figure that distanceValue returns as miles.
            String quantity;
            switch (this) {
                case Within3Miles:
                    quantity = context.getString(R.string.facore_distance_3_miles);
                    break;
                case Within10Miles:
                    quantity = context.getString(R.string.facore_distance_10_miles);
                    break;
                case Within90Miles:
                    quantity = context.getString(R.string.facore_distance_90_miles);
                    break;
                case Within30Miles:
                // Within30Miles and default share a branch, matching the fallback that forValue
                // uses.
                default:
                    quantity = context.getString(R.string.facore_distance_30_miles);
                    break;
            }
            String milesString = context.getString(R.string.facore_miles);
            String kmString = context.getString(R.string.facore_kilometers);
            String units = new CountrySettings(context).usesImperialUnits() ? milesString : kmString;
            return context.getString(R.string.facore_options_distance_within, quantity, units);
        }

        /**
         * Resolves the corresponding integer value in miles.
         */
        @Keep
        public int distanceValue(){
            // The value is always a mile count, even when the display string uses kilometers.
            switch (this) {
                case Within3Miles:
                    return 3;
                case Within10Miles:
                    return 10;
                case Within90Miles:
                    return 90;
                case Within30Miles:
                default:
                    return 30;
            }
        }

        /**
         * Resolves a DistancePreference from its stored string value
         */
        @Keep
        public static DistancePreference forValue(String value) {
            // Null and any unrecognised string both map to Within30Miles, which matches the
            // default reached through the getter.
            if (value == null){
                return Within30Miles;
            }
            switch (value) {
                case "Within3Miles":
                    return Within3Miles;
                case "Within10Miles":
                    return Within10Miles;
                case "Within90Miles":
                    return Within90Miles;
                default:
                    return Within30Miles;
            }
        }
    }

    @Keep
    public enum ProximityPreference {
        @Keep NearMe,
        @Keep ZipCode,
        @Keep SearchZip;

        @Keep
        public String getDisplayString(Context context) {
            switch (this) {
                case NearMe:
                    return context.getString(R.string.facore_options_proximity_near_me);
                case ZipCode:
                    return context.getString(R.string.facore_options_proximity_zip_code);
                case SearchZip:
                default:
                    return context.getString(R.string.facore_options_search_zip);
            }
        }

        /**
         * Resolves a ProximityPreference from its stored string value
         */
        @Keep
        public static ProximityPreference forValue(String value) {
            // Null or unknown text, including the "" the getter uses for a missing key, maps to
            // NearMe.
            if (value == null) {
                return NearMe;
            }
            switch (value) {
                case "ZipCode":
                    return ZipCode;
                case "SearchZip":
                    return SearchZip;
                default:
                    return NearMe;
            }
        }
    }

    @Keep
    public enum SortPreference {
        @Keep HighestPaying,
        @Keep ClosestJobs;

        @Keep
        public String getDisplayString(Context context) {
            switch (this) {
                case ClosestJobs:
                    return context.getString(R.string.facore_options_sort_by_closest_jobs);
                case HighestPaying:
                default:
                    return context.getString(R.string.facore_options_sort_by_highest_paying);
            }
        }

        /**
         * Resolves a SortPreference from its stored string value
         */
        @Keep
        public static SortPreference forValue(String value) {
            // Any value other than "ClosestJobs" maps to HighestPaying, including null and "".
            if (value == null) {
                return HighestPaying;
            }
            switch (value) {
                case "ClosestJobs":
                    return ClosestJobs;
                default:
                    return HighestPaying;
            }
        }
    }

    // ----------------------------- END Inner Classes --------------------------------

}
