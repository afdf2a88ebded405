/*
 * Stores delivery statuses as Gson JSON strings, keyed by task id, in the shared preferences held
 * by the base class. The save, load and remove actions read its preferences and gson fields
 * directly.
 */
package app.delivery.workschedule;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import app.prefs.BasePreferences;

import kotlin.jvm.internal.Intrinsics;

public final class DeliveryStatusLocalDataSource extends BasePreferences {
    public final Gson gson;

    public DeliveryStatusLocalDataSource(SharedPreferences sharedPreferences, Gson gson2) {
        super(sharedPreferences);
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        Intrinsics.checkNotNullParameter(gson2, "gson");
        this.gson = gson2;
    }
}
