/*
 * Stand-in for Firebase Analytics' com.google.firebase.analytics.FirebaseAnalytics (served only by
 * Google's Maven repository, and it reports to Google's servers). The user id, user properties and
 * each event with its parameters go to the Android log under the tag "FirebaseAnalytics"; nothing
 * is sent anywhere.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void setUserId(String id) {
        Log.i(TAG, "user id: " + id);
    }

    public void setUserProperty(String name, String value) {
        Log.i(TAG, name + " = " + value);
    }

    public void logEvent(String name, Bundle params) {
        Log.i(TAG, name + " " + params);
    }
}
