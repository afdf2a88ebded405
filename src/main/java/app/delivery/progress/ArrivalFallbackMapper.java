/*
 * Turns an error from the arrival request into a fallback result. When applied to a Throwable, it
 * passes the stored trip, the driver's location and a LocalArrivalFallbackFunction to
 * TripUtilsKt.validateEtaManually and returns what that call returns. The callback keeps this
 * mapper and the error so it can log both against the trip.
 */
package app.delivery.progress;

import android.location.Location;

import com.miroro.sparkdriver.data.model.trip.Trip;

import app.delivery.util.TripUtilsKt;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class ArrivalFallbackMapper<T, R> implements Function<Throwable, Object> {
    public final DeliveryDependencies dependencies;
    public final Trip trip;
    public final Location location;

    public ArrivalFallbackMapper(DeliveryDependencies deliveryDependencies, Trip trip, Location location) {
        this.dependencies = deliveryDependencies;
        this.trip = trip;
        this.location = location;
    }

    @Override
    public Object apply(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        return TripUtilsKt.validateEtaManually(this.trip, this.location, new LocalArrivalFallbackFunction(this, error));
    }
}
