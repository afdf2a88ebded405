package app.features.trips.tripdetails;

/**
 * The start-trip tap of a TripDetailsActivity. LocationUpdateHandler reads the screen from this$0
 * and asks its presenter whether the trip has started.
 */
public final class LocationUpdatesCallback {
    public final TripDetailsActivity<?> this$0;

    public LocationUpdatesCallback(TripDetailsActivity<?> activity) {
        this.this$0 = activity;
    }
}
