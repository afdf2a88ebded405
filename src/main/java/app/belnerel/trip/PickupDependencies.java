/*
 * Bundles the four collaborators the pickup flow uses: a trip manager, a repository holder,
 * app-state preferences and an event tracker. The fragment gets this object from the app component
 * and passes it into the presenter. The analytics consumers here read tripAnalyticsManager from
 * it.
 */
package app.belnerel.trip;

import androidx.annotation.NonNull;

import app.analytics.events.BelnerelEventTracker;
import app.prefs.AppStatePreferences;
import app.barcode.scan.TripRepositoryHolder;
import app.trip.status.TripManager;

public final class PickupDependencies {
    @NonNull
    public final TripManager tripRepository;
    @NonNull
    public final TripRepositoryHolder tripUseCase;
    @NonNull
    public final AppStatePreferences settingsRepository;
    @NonNull
    public final BelnerelEventTracker tripAnalyticsManager;

    public PickupDependencies(@NonNull TripManager tripRepository,
                              @NonNull TripRepositoryHolder tripUseCase,
                              @NonNull AppStatePreferences settingsRepository,
                              @NonNull BelnerelEventTracker tripAnalyticsManager) {
        // Each field is final, so these references stay fixed for the life of the object.
        this.tripRepository = tripRepository;
        this.tripUseCase = tripUseCase;
        this.settingsRepository = settingsRepository;
        this.tripAnalyticsManager = tripAnalyticsManager;
    }
}
