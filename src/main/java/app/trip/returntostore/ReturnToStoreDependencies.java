/*
 * Bundles the four collaborators the store-return presenter needs: the driver use case, the trip
 * repository, the returns repository and the trip event logger. The fragment builds one in
 * onAttach and hands it to the presenter, and TripAnalyticsConsumer and TripErrorConsumer read the
 * event logger from it.
 */
package app.trip.returntostore;

import app.analytics.events.TripEventLogger;
import app.data.trip.TripRepository;
import app.driver.DriverUseCase;
import app.trip.actions.ReturnsRepository;
import kotlin.jvm.internal.Intrinsics;

public final class ReturnToStoreDependencies {
    public final DriverUseCase driverUseCase;
    public final TripRepository tripRepository;
    public final ReturnsRepository returnsUseCase;
    public final TripEventLogger tripAnalyticsManager;

    public ReturnToStoreDependencies(DriverUseCase driverUseCase2, TripRepository tripRepository2, ReturnsRepository returnsRepository, TripEventLogger tripEventLogger) {
        // Each argument is checked for null before any field is set, so a null collaborator fails
        // here rather than later.
        Intrinsics.checkNotNullParameter(driverUseCase2, "driverUseCase");
        Intrinsics.checkNotNullParameter(tripRepository2, "tripRepository");
        Intrinsics.checkNotNullParameter(returnsRepository, "returnsUseCase");
        Intrinsics.checkNotNullParameter(tripEventLogger, "tripAnalyticsManager");
        this.driverUseCase = driverUseCase2;
        this.tripRepository = tripRepository2;
        this.returnsUseCase = returnsRepository;
        this.tripAnalyticsManager = tripEventLogger;
    }
}
