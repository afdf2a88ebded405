/*
 * RxJava error consumer that records a failed task rejection as a trip error in analytics, with a
 * message built from the trip id captured at construction.
 */
package app.trip.deliverydetails;

import com.miroro.sparkdriver.data.model.trip.Trip;

import app.analytics.events.TripEventLogger;
import kotlin.jvm.internal.Intrinsics;

public final class ReturnTaskErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final ReturnsDependencies $dependencies;
    public final Trip $trip;

    public ReturnTaskErrorConsumer(ReturnsDependencies returnsDependencies, Trip trip) {
        this.$dependencies = returnsDependencies;
        this.$trip = trip;
    }

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        TripEventLogger tripAnalyticsManager = this.$dependencies.tripAnalyticsManager;
        Trip trip = this.$trip;
        Intrinsics.checkNotNullExpressionValue(throwable, "it");
        // For trip id T7 the message is "Error on rejecting task for trip:T7". The throwable is
        // passed along as well.
        tripAnalyticsManager.logTripError(trip, throwable, "Error on rejecting task for trip:" + this.$trip.getTripId());
    }
}
