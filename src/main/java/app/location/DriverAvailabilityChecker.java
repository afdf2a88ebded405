/*
 * Emits one Boolean telling whether the driver can be tracked now, combining batching eligibility
 * at the current time with the state of the stored trip. Any error in the stream becomes false
 * through ErrorToFalse, so subscribers never see a failure.
 */
package app.location;

import com.miroro.sparkdriver.data.model.trip.Trip;

import org.joda.time.DateTime;

import app.delivery.util.TripUtilsKt;
import app.driver.DriverUseCase;
import app.prefs.TripPreferences;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class DriverAvailabilityChecker {
    public final DriverUseCase driverUseCase;
    public final TripPreferences tripRepository;

    public DriverAvailabilityChecker(TripPreferences tripPreferences, DriverUseCase driverUseCase) {
        Intrinsics.checkNotNullParameter(tripPreferences, "tripRepository");
        Intrinsics.checkNotNullParameter(driverUseCase, "driverUseCase");
        this.tripRepository = tripPreferences;
        this.driverUseCase = driverUseCase;
    }

    public final io.reactivex.Single<Boolean> observeDriverAvailability() {
        // DateTime.now() is taken once, when this method is called, not when the returned Single
        // is subscribed.
        io.reactivex.Single<Boolean> availability = this.driverUseCase.isBatchingEligible(DateTime.now()).map(new Function<Boolean, Boolean>() {
            public final boolean isTrackable(Boolean isAvailable) {
                Intrinsics.checkNotNullParameter(isAvailable, "isAvailable");
                Trip trip = DriverAvailabilityChecker.this.tripRepository.getTrip();
                // No stored trip counts as completed, so the answer then equals isAvailable; a
                // stored trip that is not completed gives false even when isAvailable is true.
                boolean tripCompleted = true;
                if (trip != null) {
                    tripCompleted = TripUtilsKt.isCompleted(trip);
                }
                return tripCompleted && isAvailable.booleanValue();
            }

            @Override // Function
            public Boolean apply(Boolean isAvailable) {
                return Boolean.valueOf(isTrackable(isAvailable));
            }
        }).onErrorReturn(ErrorToFalse.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(availability, "driverUseCase.isDriverTr… .onErrorReturn { false }");
        return availability;
    }
}
