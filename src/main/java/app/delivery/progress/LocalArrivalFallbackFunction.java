/*
 * Callback for when the arrival request failed and the arrival is worked out locally instead.
 * Given the LocationInfo, it logs the original error as a trip error. It then logs an
 * arrivedAtCustomersLocation event with the fraud label and the tag localTransitStatus. Both
 * entries go against the trip held by the mapper.
 */
package app.delivery.progress;

import com.miroro.sparkdriver.data.model.trip.Trip;

import app.analytics.events.FraudDetectionLabel;
import app.analytics.events.LocationInfo;
import app.analytics.events.TripEventLogger;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocalArrivalFallbackFunction extends Lambda<Unit> implements Function1<LocationInfo, Unit> {
    public final ArrivalFallbackMapper mapper;
    public final Throwable error;

    public LocalArrivalFallbackFunction(ArrivalFallbackMapper arrivalFallbackMapper, Throwable error) {
        super(1);
        this.mapper = arrivalFallbackMapper;
        this.error = error;
    }

    @Override
    public Unit invoke(LocationInfo locationInfo) {
        Intrinsics.checkNotNullParameter(locationInfo, "locationInfo");
        TripEventLogger tripAnalytics = this.mapper.dependencies.tripAnalytics;
        Trip failedTrip = this.mapper.trip;
        Throwable error = this.error;
        Intrinsics.checkNotNullExpressionValue(error, "error");
        tripAnalytics.logTripError(failedTrip, error, "Error on arrival at home from the api, so calculating locally");
        TripEventLogger tripEventLogger = this.mapper.dependencies.tripAnalytics;
        Trip trip = this.mapper.trip;
        Intrinsics.checkNotNullParameter(trip, "trip");
        // The string localTransitStatus in the pair's second slot sets this event apart from the
        // one in EstimatedArrivalHandler, which leaves that slot null.
        tripEventLogger.logTripEvent(trip, "arrivedAtCustomersLocation", new Pair<>(locationInfo, "localTransitStatus"), FraudDetectionLabel.INSTANCE);
        return Unit.INSTANCE;
    }
}
