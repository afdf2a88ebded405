/*
 * Bundles the four collaborators that the trip progress code shares: the trip manager, the task
 * status repository, the app state preferences and the analytics tracker. The presenter exposes
 * this as interactor. The analytics consumers read tripAnalyticsManager, and
 * TripProgressStateCheck uses tripRepository to set the current trip.
 */
package app.trip.progress.ui;

import app.analytics.events.BelnerelEventTracker;
import app.prefs.AppStatePreferences;
import app.barcode.scan.TripStatusRepository;
import app.trip.status.TripManager;
import kotlin.jvm.internal.Intrinsics;

public final class TripProgressDependencies {
    public final TripStatusRepository belnerelTaskStatusUseCase;
    public final AppStatePreferences settingsRepository;
    public final BelnerelEventTracker tripAnalyticsManager;
    public final TripManager tripRepository;

    public TripProgressDependencies(TripManager tripRepository, TripStatusRepository belnerelTaskStatusUseCase, AppStatePreferences settingsRepository, BelnerelEventTracker tripAnalyticsManager) {
        // Each argument is checked before any field is set, so a null collaborator throws and the
        // constructor never returns a partly filled instance.
        Intrinsics.checkNotNullParameter(tripRepository, "tripRepository");
        Intrinsics.checkNotNullParameter(belnerelTaskStatusUseCase, "belnerelTaskStatusUseCase");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(tripAnalyticsManager, "tripAnalyticsManager");
        this.tripRepository = tripRepository;
        this.belnerelTaskStatusUseCase = belnerelTaskStatusUseCase;
        this.settingsRepository = settingsRepository;
        this.tripAnalyticsManager = tripAnalyticsManager;
    }
}
