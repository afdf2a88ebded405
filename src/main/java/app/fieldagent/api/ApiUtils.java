package app.fieldagent.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Static helpers of the field-agent screens.
 */
public final class ApiUtils {

    /**
     * The largest power of two that keeps both sides of the decoded bounds at or above the target.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int targetDimension) {
        int inSampleSize = 1;
        if (targetDimension > 0) {
            while (options.outWidth / (inSampleSize * 2) >= targetDimension
                    && options.outHeight / (inSampleSize * 2) >= targetDimension) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Rotates by the given degrees, mirrored first for a front camera picture.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, Context context, int rotation, boolean mirror) {
        Matrix matrix = new Matrix();
        if (mirror) {
            matrix.postScale(-1, 1);
        }
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes the bitmap as a JPEG file in the app's files folder; null when it cannot be written.
     */
    public static File saveBitmapAsJpeg(Bitmap bitmap, Context context) {
        File file = new File(context.getFilesDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Writes a camera picture's JPEG bytes to a file in the app's files folder; null when it
     * cannot be written.
     */
    public static File saveImageBytes(byte[] data, Context context) {
        File file = new File(context.getFilesDir(), "CAPTURE_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The day of the first date at the time of day of the second.
     */
    public static java.util.Date withTimeOf(java.util.Date day, java.util.Date time) {
        java.util.Calendar timeOfDay = java.util.Calendar.getInstance();
        timeOfDay.setTime(time);
        java.util.Calendar result = java.util.Calendar.getInstance();
        result.setTime(day);
        result.set(java.util.Calendar.HOUR_OF_DAY, timeOfDay.get(java.util.Calendar.HOUR_OF_DAY));
        result.set(java.util.Calendar.MINUTE, timeOfDay.get(java.util.Calendar.MINUTE));
        result.set(java.util.Calendar.SECOND, timeOfDay.get(java.util.Calendar.SECOND));
        result.set(java.util.Calendar.MILLISECOND, 0);
        return result.getTime();
    }

    /**
     * True when now lies between the two dates, both included.
     */
    public static boolean isBetweenDates(java.util.Date start, java.util.Date stop) {
        java.util.Date now = new java.util.Date();
        return !now.before(start) && !now.after(stop);
    }

    public static boolean isNowBetween(java.util.Date start, java.util.Date stop) {
        return isBetweenDates(start, stop);
    }

    /**
     * True when the first date is later than the second; false when either is missing.
     */
    public static boolean isDateAfter(java.util.Date date, java.util.Date other) {
        return date != null && other != null && date.after(other);
    }

    /**
     * True when the date falls on today.
     */
    public static boolean isSameDay(java.util.Date date) {
        return date != null && startOfDayCalendar(date).equals(startOfDayCalendar(new java.util.Date()));
    }

    /**
     * True when the date falls on a day before today.
     */
    public static boolean isBeforeDay(java.util.Date date) {
        return date != null && startOfDayCalendar(date).before(startOfDayCalendar(new java.util.Date()));
    }

    /**
     * Midnight at the start of the date's day.
     */
    public static java.util.Calendar startOfDayCalendar(java.util.Date date) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
        calendar.set(java.util.Calendar.MINUTE, 0);
        calendar.set(java.util.Calendar.SECOND, 0);
        calendar.set(java.util.Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Midnight at the start of the day after the date.
     */
    public static java.util.Calendar nextDayCalendar(java.util.Date date) {
        java.util.Calendar calendar = startOfDayCalendar(date);
        calendar.add(java.util.Calendar.DAY_OF_YEAR, 1);
        return calendar;
    }

    /**
     * A server date ("yyyy-MM-dd HH:mm:ss", or with a T between date and time) in the given zone;
     * null when it is empty or cannot be read.
     */
    public static java.util.Date parseDateWithZone(String text, String timeZone) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US);
        format.setTimeZone(java.util.TimeZone.getTimeZone(timeZone));
        try {
            return format.parse(text.replace('T', ' '));
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    /**
     * A schedule time of day ("HH:mm:ss") as a date of today, for slot 1 reserve start, 2 reserve
     * stop, 3 execute start and 4 execute stop. A stop earlier than its start falls on the next
     * day. Null when the time is empty or cannot be read.
     */
    public static java.util.Date resolveScheduledTime(String time, int slot, String reserveStart, String reserveStop, String executeStart, String executeStop) {
        java.util.Date date = timeOfToday(time);
        if (date == null) {
            return null;
        }
        java.util.Date start = slot == 2 ? timeOfToday(reserveStart) : slot == 4 ? timeOfToday(executeStart) : null;
        if (start != null && date.before(start)) {
            date = withTimeOf(nextDayCalendar(date).getTime(), date);
        }
        return date;
    }

    private static java.util.Date timeOfToday(String time) {
        if (time == null || time.isEmpty()) {
            return null;
        }
        try {
            return withTimeOf(new java.util.Date(), new java.text.SimpleDateFormat("HH:mm:ss", java.util.Locale.US).parse(time));
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    /**
     * Milliseconds as hours, minutes and seconds, e.g. "01:05:09".
     */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        return String.format(java.util.Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * The MD5 digest of the text's UTF-8 bytes, as lowercase hex.
     */
    public static String md5Hex(String text) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The API's base URL for the country that the agent uses.
     */
    public static String getBaseUrl(Context context) {
        return new app.config.settings.CountrySettings(context).getBaseUrl();
    }

    /**
     * The API key that the host app registered with AccountManager.registerApiKey.
     */
    public static String getApiKey(Context context) {
        return context.getSharedPreferences("FieldAgent_GlobalSharedPreferences", Context.MODE_PRIVATE).getString("apiKey", "");
    }

    /**
     * The API token that authenticateOrError stored.
     */
    public static String getUserToken(Context context) {
        return context.getSharedPreferences("FieldAgent_SharedPreferences", Context.MODE_PRIVATE).getString("token", "");
    }

    /**
     * True while there is no API token, or while the one stored was issued for another access token
     * than the agent's now saved (one taken before the agent's token was saved belongs to no agent).
     */
    public static boolean needsTokenRefresh(Context context) {
        return getUserToken(context).isEmpty() || !context.getSharedPreferences("FieldAgent_SharedPreferences", Context.MODE_PRIVATE)
                .getString("tokenAccessToken", "").equals(app.auth.social.ThirdPartyAuth.fromContext(context).getAccessToken());
    }

    /**
     * Every endpoint but the token request itself needs the token.
     */
    public static boolean requiresAuthentication(app.config.settings.ApiEndpoint endpoint) {
        return endpoint != app.config.settings.ApiEndpoint.ApiTokenAuth;
    }

    /**
     * Exchanges the API key and the host app's access token for an API token and stores it with the
     * access token it was issued for.
     */
    public static app.config.request.ApiResponse authenticateOrError(Context context) {
        org.json.JSONObject payload = new org.json.JSONObject();
        String accessToken = app.auth.social.ThirdPartyAuth.fromContext(context).getAccessToken();
        try {
            payload.put("apiKey", getApiKey(context));
            payload.put("accessToken", accessToken);
        } catch (org.json.JSONException e) {
            return app.config.request.ApiResponse.error(context, 5001, e.getMessage());
        }
        app.config.request.ApiResponse response = post(context, app.config.settings.ApiEndpoint.ApiTokenAuth, payload);
        if (response.isSuccess()) {
            context.getSharedPreferences("FieldAgent_SharedPreferences", Context.MODE_PRIVATE).edit()
                    .putString("token", response.getData().optString("token")).putString("tokenAccessToken", accessToken).apply();
        }
        return response;
    }

    /**
     * Adds the parameters that every request carries: the API key and the platform.
     */
    public static void addCommonParams(org.json.JSONObject json, Context context) throws org.json.JSONException {
        json.put("apiKey", getApiKey(context));
        json.put("platform", "android");
    }

    /**
     * Hands a result to the callback: onStart on success, onFailure when the agent is not
     * authenticated, onComplete when the server no longer lets the agent in (the screens' logout),
     * onSuccess with any other error to show.
     */
    public static void dispatchResult(app.config.request.ApiResponse result, app.config.settings.RequestCallback callback) {
        if (result.isSuccess()) {
            callback.onStart();
        } else if (result.statusCode != null && result.statusCode == 401) {
            callback.onFailure();
        } else if (result.statusCode != null && result.statusCode == 403) {
            callback.onComplete();
        } else {
            callback.onSuccess();
        }
    }

    /**
     * True when the result succeeded; otherwise its error is shown, or handed to the callback when
     * one is given.
     */
    public static boolean checkApiSuccess(Context context, app.config.settings.RequestCallback callback, app.config.request.ApiResponse result) {
        if (result != null && result.isSuccess()) {
            return true;
        }
        if (result != null && callback != null) {
            dispatchResult(result, callback);
        } else if (result != null) {
            result.showError(context);
        }
        return false;
    }

    /**
     * Downloads the image into the app's cache folder and returns the file.
     */
    public static File downloadImage(Context context, java.net.URL url) throws IOException {
        File file = new File(context.getCacheDir(), "IMG_" + Integer.toHexString(url.toString().hashCode()) + ".jpg");
        try (java.io.InputStream in = url.openStream(); FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    public static app.config.request.ApiResponse acceptJob(Context context, net.brivovex.core.business.models.v2.Job job, double latitude, double longitude) throws org.json.JSONException, IOException {
        org.json.JSONObject payload = new org.json.JSONObject();
        payload.put("jobid", job.jobId);
        payload.put("jobTargetId", job.jobTargetId);
        payload.put("latitude", latitude);
        payload.put("longitude", longitude);
        addCommonParams(payload, context);
        return post(context, app.config.settings.ApiEndpoint.AcceptJob, payload);
    }

    /**
     * Sends one response of a job's request, with its text, location and time.
     */
    public static app.config.request.ApiResponse submitJobData(Context context, net.brivovex.core.business.models.v2.JobInfoRequestResponse response) throws org.json.JSONException, IOException {
        net.brivovex.core.business.models.v2.JobInfoRequest request = response.jobInfoRequest.getTarget();
        org.json.JSONObject payload = new org.json.JSONObject();
        payload.put("jobid", request.job.getTarget().jobId);
        payload.put("jobTargetId", request.job.getTarget().jobTargetId);
        payload.put("infoRequestId", request.infoRequestId);
        payload.put("textValue", response.textValue);
        payload.put("explainValue", response.explainValue);
        payload.put("subResponseOrder", response.subResponseOrder);
        payload.put("responseOrder", request.responseOrder);
        payload.put("latitude", response.latitude);
        payload.put("longitude", response.longitude);
        payload.put("unknown", response.unknown);
        payload.put("customData", response.customData);
        payload.put("mediaSource", response.mediaSource);
        if (response.mediaFilePath != null && new File(response.mediaFilePath).isFile()) {
            // the answer's picture, video or recording, in the JSON body that the API takes
            payload.put("mediaFile", android.util.Base64.encodeToString(java.nio.file.Files.readAllBytes(new File(response.mediaFilePath).toPath()), android.util.Base64.NO_WRAP));
        }
        if (response.changeDateTime != null) {
            payload.put("changeDateTime", response.changeDateTime.getTime());
        }
        addCommonParams(payload, context);
        return post(context, app.config.settings.ApiEndpoint.SubmitJobDataCollection, payload);
    }

    public static app.config.request.ApiResponse fetchClosestJobs(Context context, double latitude, double longitude) throws org.json.JSONException, IOException {
        org.json.JSONObject payload = new org.json.JSONObject();
        payload.put("latitude", latitude);
        payload.put("longitude", longitude);
        addCommonParams(payload, context);
        return post(context, app.config.settings.ApiEndpoint.GetClosestJobs, payload);
    }

    public static app.config.request.ApiResponse fetchJobsByZip(Context context) throws org.json.JSONException, IOException {
        org.json.JSONObject payload = new org.json.JSONObject();
        payload.put("postalCode", context.getSharedPreferences("FieldAgent_SharedPreferences", Context.MODE_PRIVATE).getString("zipCode", ""));
        addCommonParams(payload, context);
        return post(context, app.config.settings.ApiEndpoint.GetJobsByPostalCode, payload);
    }

    public static app.config.request.ApiResponse requestPasswordReset(Context context, String term) throws org.json.JSONException, IOException {
        org.json.JSONObject payload = new org.json.JSONObject();
        payload.put("term", term);
        addCommonParams(payload, context);
        return post(context, app.config.settings.ApiEndpoint.ForgotPassword, payload);
    }

    public static app.config.request.ApiResponse linkPartnerAccount(Context context, String accountId, String email, String phone, String password) throws org.json.JSONException {
        org.json.JSONObject payload = new org.json.JSONObject();
        payload.put("accountId", accountId);
        payload.put("email", email);
        payload.put("phone", phone);
        payload.put("password", password);
        payload.put("apiKey", getApiKey(context));
        return post(context, app.config.settings.ApiEndpoint.LinkPartnerAccount, payload);
    }

    public static app.config.request.ApiResponse requestConfigUpdate(Context context) throws org.json.JSONException, IOException {
        org.json.JSONObject payload = new org.json.JSONObject();
        addCommonParams(payload, context);
        return post(context, app.config.settings.ApiEndpoint.UpdateConfig, payload);
    }

    /**
     * Logs a user action (3 is the logout) with the API.
     */
    public static app.config.request.ApiResponse logUserAction(Context context, int action) throws org.json.JSONException {
        org.json.JSONObject payload = new org.json.JSONObject();
        payload.put("action", action);
        payload.put("apiKey", getApiKey(context));
        return post(context, app.config.settings.ApiEndpoint.LogUserAction, payload);
    }

    /**
     * POSTs the payload to the endpoint's path, the endpoint's name in words joined by dashes
     * (GetJobDetails is "/get-job-details/").
     */
    private static app.config.request.ApiResponse post(Context context, app.config.settings.ApiEndpoint endpoint, org.json.JSONObject payload) {
        String path = "/" + endpoint.name().replaceAll("([a-z])([A-Z])", "$1-$2").toLowerCase(java.util.Locale.US) + "/";
        return new app.config.request.ApiRequest(endpoint).send(context, "POST", path, payload);
    }
}
