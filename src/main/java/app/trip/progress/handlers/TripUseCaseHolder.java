package app.trip.progress.handlers;

import app.driver.DriverUseCase;
import app.barcode.scan.TripRepositoryHolder;
import app.trip.status.TripManager;

import t1.m.c.k;

/**
 * Only tripUseCase is stored. The driver use case and the trip manager are accepted but not kept.
 */
public final class TripUseCaseHolder {
    public final TripRepositoryHolder tripUseCase;

    public TripUseCaseHolder(DriverUseCase driverUseCase, TripRepositoryHolder tripUseCase, TripManager tripRepository) {
        k.e(driverUseCase, "driverUseCase");
        k.e(tripUseCase, "tripUseCase");
        k.e(tripRepository, "tripRepository");

        this.tripUseCase = tripUseCase;
    }
}
