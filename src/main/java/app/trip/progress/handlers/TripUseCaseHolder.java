package app.trip.progress.handlers;

import app.driver.DriverUseCase;
import app.barcode.scan.TripRepositoryHolder;
import app.trip.status.TripManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only tripUseCase is stored. The driver use case and the trip manager are accepted but not kept.
 */
public final class TripUseCaseHolder {
    public final TripRepositoryHolder tripUseCase;

    public TripUseCaseHolder(DriverUseCase driverUseCase, TripRepositoryHolder tripUseCase, TripManager tripRepository) {
        Intrinsics.checkNotNullParameter(driverUseCase, "driverUseCase");
        Intrinsics.checkNotNullParameter(tripUseCase, "tripUseCase");
        Intrinsics.checkNotNullParameter(tripRepository, "tripRepository");

        this.tripUseCase = tripUseCase;
    }
}
