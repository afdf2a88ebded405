package app.location;

import com.miroro.sparkdriver.data.model.trip.Trip;

import org.joda.time.DateTime;

import app.delivery.util.TripUtilsKt;
import app.driver.DriverUseCase;
import app.prefs.TripPreferences;
import r1.b.a0.f;
import t1.m.c.k;

public final class DriverAvailabilityChecker {
    public final DriverUseCase driverUseCase;
    public final TripPreferences tripRepository;

    public DriverAvailabilityChecker(TripPreferences tripPreferences, DriverUseCase driverUseCase) {
        k.e(tripPreferences, "tripRepository");
        k.e(driverUseCase, "driverUseCase");
        this.tripRepository = tripPreferences;
        this.driverUseCase = driverUseCase;
    }

    /**
     * Emits true only when isBatchingEligible reports true and there is either no stored trip or
     * the stored trip is completed.
     */
    public final r1.b.s<Boolean> observeDriverAvailability() {
        r1.b.s<Boolean> availability = this.driverUseCase.isBatchingEligible(DateTime.now()).p(new f<Boolean, Boolean>() {
            public final boolean isTrackable(Boolean isAvailable) {
                k.e(isAvailable, "isAvailable");
                // The trip is read on each emission, so each result reflects the latest stored
                // value.
                Trip trip = DriverAvailabilityChecker.this.tripRepository.getTrip();
                // No stored trip counts like a completed one, so an available driver without a
                // trip is trackable.
                boolean z = true;
                if (trip != null) {
                    z = TripUtilsKt.isCompleted(trip);
                }
                return z && isAvailable.booleanValue();
            }

            @Override // r1.b.a0.f
            public Boolean apply(Boolean isAvailable) {
                return Boolean.valueOf(isTrackable(isAvailable));
            }
        }).s(ErrorToFalse.INSTANCE);
        k.d(availability, "driverUseCase.isDriverTr… .onErrorReturn { false }");
        return availability;
    }
}
