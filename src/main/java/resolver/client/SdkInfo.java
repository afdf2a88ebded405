/*
 * Collects host app and device details into the JSON body sent with resolver and metric requests.
 * buildJson reloads the app label and version through loadAppInfo on each call, so those fields
 * follow the installed package. It then fills device fields from android.os.Build and, depending
 * on its flag, adds either the SDK version and user or the location and language fields.
 */
package resolver.client;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/** SDK general info.
 * Something that goes into SDK requests to resolver.
 */
public class SdkInfo
{
    /** Current SDK version. */
    public final static String kSdkVersion = "3.2.1";

    /** For referencing application. */
    public final Context context;
    /** Application label. */
    public String appName = null;
    /**
     * Version name of the host app: null until loadAppInfo runs, then the package versionName or
     * Unknown.
     */
    public String appVersion = null;
    /** SDK version, set by {@link #loadAppInfo()}. */
    public String sdkVersion = null;
    /**
     * Constructor.
     * @param context {@link Context} of host application
     */
    public SdkInfo(Context context)
    {
        this.context = context;
    }

    /**
     Gets general SDK info as JSON.
     @return JSON object.
     */
    public JSONObject buildJson(boolean mobileSdkContent, String resolverUser)
    {
        JSONObject object = new JSONObject();

        Resources resources = context.getResources();
        // Called here so appName and appVersion are current before they are written below; it
        // overwrites both fields on each call.
        loadAppInfo();

        String appId = context.getPackageName();
        // A null or empty package name is replaced by a fixed placeholder, so AppId is never
        // empty.
        if (appId == null || appId.isEmpty()) {
            appId = "APP_ID_PLACEHOLDER";
        }
        // JSONObject stores the Locale object itself and writes its toString form, such as en_US.
        Locale locale = resources.getConfiguration().locale;
        String manufacturer = android.os.Build.MANUFACTURER != null ? android.os.Build.MANUFACTURER : "None";
        String model = android.os.Build.MODEL != null ? android.os.Build.MODEL : "None";
        String androidApiLevel = Integer.toString(android.os.Build.VERSION.SDK_INT);
        try {
            object.put("SystemName", "Android");
            object.put("SystemVersion", androidApiLevel);
            object.put("Manufacturer", manufacturer);
            object.put("Model", model);
            object.put("AppId", appId);

            // Metric requests pass true and get the SDK version and a user, with appName used when
            // resolverUser is null or empty. Resolve requests pass false and get empty Latitude
            // and Longitude plus Language.
            if(mobileSdkContent){
                object.put("MobileSDKVersion", kSdkVersion);
                if(resolverUser == null || resolverUser.equals(""))
                    object.put("ResolverSDKUser", appName);
                else
                    object.put("ResolverSDKUser", resolverUser);
            }
            else {
                object.put("Latitude", "");
                object.put("Longitude", "");
                object.put("Language",locale);
            }
            object.put("AppName", appName);
            object.put("AppVersion", appVersion);
        } catch (JSONException e) {
            // A JSONException is printed and the object built so far is returned.
            e.printStackTrace();
        }

        return object;
    }
    /**
     Loads current app info.
     */
    public void loadAppInfo()
    {
        // Both fields are reset to Unknown first, so a NameNotFoundException never leaves values
        // from an earlier call.
        appName = "Unknown";
        appVersion = "Unknown";
        try {
            String packageName = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            if(packageName != null && packageManager != null) {
                PackageInfo info = packageManager.getPackageInfo(packageName, 0);
                String version = info.versionName;
                if (version != null) {
                    appVersion = version;
                }
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                // If getApplicationInfo throws NameNotFoundException, appVersion may already be
                // set while appName stays Unknown.
                appName = packageManager.getApplicationLabel(applicationInfo).toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // This runs after the try, so sdkVersion is set even when the package lookup fails.
        sdkVersion = kSdkVersion;
    }
}
