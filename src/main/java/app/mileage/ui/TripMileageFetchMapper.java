/*
 * Replaces a trip with a copy fetched from the API by its trip id, passing the Single through
 * RxSchedulers.applySingleSchedulers.
 */
package app.mileage.ui;

import com.miroro.sparkdriver.data.model.trip.Trip;

import app.network.DriverApi;
import app.util2.RxSchedulers;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class TripMileageFetchMapper<T, R> implements Function {
    public final TripMileageInteractor $interactor;

    @Override
    public Object apply(Object o) {
        Trip trip = (Trip) o;
        Intrinsics.checkNotNullParameter(trip, "it");
        DriverApi apiService = this.$interactor.apiService;
        String tripId = trip.getTripId();
        // The trip id must be non-null, or the check throws before any request is built.
        Intrinsics.checkNotNullExpressionValue(tripId, "it.tripId");
        return RxSchedulers.applySingleSchedulers(apiService.getTrip(tripId));
    }

    public TripMileageFetchMapper(TripMileageInteractor interactor) {
        this.$interactor = interactor;
    }
}
