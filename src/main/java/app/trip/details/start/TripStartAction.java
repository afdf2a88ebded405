package app.trip.details.start;

import com.miroro.sparkdriver.associate.feature.trips.tripDetails.home.TripDetailsAssociateHomeActivity;
import com.miroro.sparkdriver.data.model.trip.Trip;

/**
 * The associate home screen's start-trip action: the screen and the trip that LocationUpdateHandler
 * starts once a location arrives.
 */
public final class TripStartAction {
    public final TripDetailsAssociateHomeActivity this$0;
    public final Trip val$trip;

    public TripStartAction(TripDetailsAssociateHomeActivity activity, Trip trip) {
        this.this$0 = activity;
        this.val$trip = trip;
    }
}
