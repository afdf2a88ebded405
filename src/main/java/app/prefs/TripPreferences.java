/*
 * Keeps the current Trip as JSON under the key TRIP, encoded and decoded with the injected Gson.
 */
package app.prefs;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.miroro.sparkdriver.data.model.trip.Trip;

/**
 * Preferences for the current trip
 */
public class TripPreferences extends BasePreferences {
    public Gson gson;

    public TripPreferences(SharedPreferences defaultPreferences, Gson gson) {
        super(defaultPreferences);
        this.gson = gson;
    }

    public Trip getTrip() {
        String gsonTrip = sharedPreferences.getString("TRIP", null);
        // A missing key returns null without calling Gson.
        if (gsonTrip == null) {
            return null;
        }
        return gson.fromJson(gsonTrip, Trip.class);
    }

    public void setTrip(Trip trip) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Unlike setTask, there is no null check here. Gson encodes null as the text "null", and
        // getTrip decodes that back to null.
        String gsonTrip = gson.toJson(trip);
        editor.putString("TRIP", gsonTrip);
        editor.apply();
    }
}
