/*
 * Persists one BelnerelTrip as a Gson JSON string under a single fixed preferences key, so
 * saveTrip followed by a later getTrip round-trips the object. The two methods share only the
 * preferences object and KEY.
 */
package app.belnerel.storage;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.miroro.swift.belnerel.model.BelnerelTrip;

/**
 * Saves and restores the current belnerel trip as JSON in shared preferences.
 */
public final class TripStore
{

    public SharedPreferences preferences;
    public final Gson gson;

    public TripStore(SharedPreferences sharedPreferences, Gson gson)
    {
        this.preferences = sharedPreferences;
        this.gson = gson;
    }

    public final BelnerelTrip getTrip()
    {
        return gson.fromJson(preferences.getString(KEY, ""), BelnerelTrip.class);
    }

    public final void saveTrip(BelnerelTrip trip)
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY, gson.toJson(trip));
        // apply writes to disk in the background and returns at once, but a getTrip right after
        // still sees the new value through the in-memory preferences.
        editor.apply();
    }

    public static final String KEY = "BELNEREL_TRIP";
}
