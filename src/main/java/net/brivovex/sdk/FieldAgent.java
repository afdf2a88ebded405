/*
 * Static entry points report device and SDK details and pass sign-in calls to the FieldAgentClient
 * singleton that init builds.
 */
package net.brivovex.sdk;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

/**
 * Provides useful information and operations about the Field Agent SDK.
 */
@Keep
public class FieldAgent {
    @Keep
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    @Keep
    public static String getPlatform() {
        return "android";
    }

    @Keep
    public static int getOSVersion() {
        return Build.VERSION.SDK_INT;
    }

    @Keep
    public static String getVersionString() {
        // Yields "0.3.10 (5290)": the version string followed by the number in parentheses.
        return String.format("%s (%s)", "0.3.10", Integer.valueOf(5290));
    }

    public static void init(Context context) {
        FieldAgentClient.init(context);
    }

    /**
     * Until init succeeds, getInstance returns an unset client, so these calls return false or do
     * nothing; after that, a null or empty stored API key makes getInstance throw
     * IllegalStateException.
     */
    @Keep
    public static boolean isAuthenticated() {
        return FieldAgentClient.getInstance().isAuthenticated();
    }

    @Keep
    public static void resetUserData() {
        FieldAgentClient.getInstance().resetUserData();
    }

    @Keep
    public static void setAccessToken(String accessToken) {
        FieldAgentClient.getInstance().setAccessToken(accessToken);
    }
}
