/*
 * Callback that is handed the Trip object once it has loaded.
 */
package app.callbacks;

import com.miroro.sparkdriver.data.model.trip.Trip;

public interface TripCallback {
    void onTripLoaded(Trip trip);
}
