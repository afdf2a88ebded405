/*
 * Maps a loaded trip to a stream built from the current driver. It first logs a screen-rendered
 * event for DeliveryProgressFragment. It then maps the result of driverUseCase.getDriver through a
 * TripDriverMapper that holds the trip, so the event is logged once per trip that passes through.
 */
package app.delivery.progress;

import com.miroro.sparkdriver.data.model.trip.Trip;

import app.analytics.events.TripEventLogger;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class DriverLoadMapper<T, R> implements Function<Trip, Object> {
    public final DeliveryDependencies dependencies;

    public DriverLoadMapper(DeliveryDependencies deliveryDependencies) {
        this.dependencies = deliveryDependencies;
    }

    @Override
    public Object apply(Trip trip) {
        Intrinsics.checkNotNullParameter(trip, "trip");
        TripEventLogger.logScreenRenderedDefault(this.dependencies.tripAnalytics, trip, "DeliveryProgressFragment", null, 4, null);
        return this.dependencies.driverUseCase.getDriver().map(new TripDriverMapper<>(trip));
    }
}
