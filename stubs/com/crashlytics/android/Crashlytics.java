/*
 * Stand-in for Fabric Crashlytics' com.crashlytics.android.Crashlytics (no longer served by any
 * public repository, and it reports to a crash service). The user id and each exception go to the
 * Android log under the tag "Crashlytics"; nothing is sent anywhere.
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public static void logException(Throwable throwable) {
        Log.e(TAG, "exception", throwable);
    }

    public static void setUserIdentifier(String identifier) {
        Log.i(TAG, "user id: " + identifier);
    }
}
