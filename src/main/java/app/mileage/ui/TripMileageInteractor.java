/*
 * Gives the mileage flow its two sources: the current trip through the returns loader and the raw
 * API, which TripMileageFetchMapper reads directly to refetch a trip by id.
 */
package app.mileage.ui;

import com.miroro.sparkdriver.data.model.trip.Trip;

import app.network.DriverApi;
import app.trip.actions.TripReturnsLoader;
import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final class TripMileageInteractor {
    public final TripReturnsLoader tripUseCase;
    public final DriverApi apiService;

    public TripMileageInteractor(TripReturnsLoader tripUseCase, DriverApi apiService) {
        Intrinsics.checkNotNullParameter(tripUseCase, "tripUseCase");
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.tripUseCase = tripUseCase;
        this.apiService = apiService;
    }

    /**
     * Delegates unchanged to tripUseCase.currentTrip(); both fallback mappers call it.
     */
    public final Single<Trip> getCurrentTrip() {
        return this.tripUseCase.currentTrip();
    }
}
