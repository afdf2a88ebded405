/*
 * Groups the four collaborators the trip home handlers share: trip manager, app state preferences,
 * driver use case and event tracker. The constructor rejects null for each one, and all fields are
 * final, so a built instance always holds all four.
 */
package app.belnerel.home;

import app.driver.DriverUseCase;
import app.analytics.events.BelnerelEventTracker;
import app.prefs.AppStatePreferences;
import app.trip.status.TripManager;

import kotlin.jvm.internal.Intrinsics;

public final class TripHomeDependencies {
    public final DriverUseCase driverUseCase;
    /**
     * TripListLoadConsumer writes the refresh flag and the dispatcher phone number to this
     * object's shared preferences.
     */
    public final AppStatePreferences settingsRepository;
    /**
     * The error handlers and the en-route handlers all report through this tracker.
     */
    public final BelnerelEventTracker tripAnalyticsManager;
    public final TripManager tripRepository;

    public TripHomeDependencies(TripManager tripManager, AppStatePreferences appStatePreferences, DriverUseCase driverUseCase, BelnerelEventTracker belnerelEventTracker) {
        Intrinsics.checkNotNullParameter(tripManager, "tripRepository");
        Intrinsics.checkNotNullParameter(appStatePreferences, "settingsRepository");
        Intrinsics.checkNotNullParameter(driverUseCase, "driverUseCase");
        Intrinsics.checkNotNullParameter(belnerelEventTracker, "tripAnalyticsManager");
        this.tripRepository = tripManager;
        this.settingsRepository = appStatePreferences;
        this.driverUseCase = driverUseCase;
        this.tripAnalyticsManager = belnerelEventTracker;
    }
}
