/*
 * For any error, ignores the throwable and asks the router to navigate to the next stop from the
 * location captured at construction.
 */
package app.trip.flow;

import android.location.Location;

public final class NewTripLocationErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final TripFlowRouter router;
    public final Location location;

    public NewTripLocationErrorConsumer(TripFlowRouter tripFlowRouter, Location location) {
        this.router = tripFlowRouter;
        this.location = location;
    }

    @Override
    public final void accept(Object throwable) {
        this.router.navigateToNextStop(this.location);
    }
}
