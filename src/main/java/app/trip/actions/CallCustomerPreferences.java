/*
 * Call-customer store over the SharedPreferences passed to BasePreferences.
 */
package app.trip.actions;

import android.content.SharedPreferences;

import app.prefs.BasePreferences;

import kotlin.jvm.internal.Intrinsics;

public class CallCustomerPreferences extends BasePreferences {
    public CallCustomerPreferences(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
    }

    public final void clearPreferences() {
        // Removes every key; apply updates memory at once and writes to disk in the background.
        this.sharedPreferences.edit().clear().apply();
    }
}
