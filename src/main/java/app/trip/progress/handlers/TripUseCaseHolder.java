package app.trip.progress.handlers;

import app.driver.DriverUseCase;
import app.barcode.scan.TripRepositoryHolder;
import app.trip.status.TripManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps tripUseCase and the trip manager, whose current trip the sort center screen loads. The
 * driver use case is accepted but not kept.
 */
public final class TripUseCaseHolder {
    public final TripRepositoryHolder tripUseCase;

    public TripUseCaseHolder(DriverUseCase driverUseCase, TripRepositoryHolder tripUseCase, TripManager tripRepository) {
        Intrinsics.checkNotNullParameter(driverUseCase, "driverUseCase");
        Intrinsics.checkNotNullParameter(tripUseCase, "tripUseCase");
        Intrinsics.checkNotNullParameter(tripRepository, "tripRepository");

        this.tripUseCase = tripUseCase;
        this.repository = tripRepository;
    }

    public final TripManager repository;
}
