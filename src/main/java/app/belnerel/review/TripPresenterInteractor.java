/*
 * Holds the four collaborators the review code reaches: TripPresenter fetches the current trip
 * through tripRepository, and StopRejectionErrorConsumer reports errors through
 * tripAnalyticsManager. The constructor rejects any null argument through Kotlin intrinsics before
 * assigning fields, so an interactor never holds a null collaborator.
 */
package app.belnerel.review;

import app.analytics.events.BelnerelEventTracker;
import app.barcode.scan.TripStatusRepository;
import app.prefs.AppStatePreferences;
import app.trip.status.TripManager;

public final class TripPresenterInteractor {
    public final AppStatePreferences settingsRepository;
    public final TripStatusRepository taskStatusUseCase;
    public final TripManager tripRepository;
    public final BelnerelEventTracker tripAnalyticsManager;

    public TripPresenterInteractor(TripManager tripManager, TripStatusRepository tripStatusRepository, AppStatePreferences appStatePreferences, BelnerelEventTracker belnerelEventTracker) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tripManager, "tripRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tripStatusRepository, "belnerelTaskStatusUseCase");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appStatePreferences, "settingsRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(belnerelEventTracker, "tripAnalyticsManager");
        this.tripRepository = tripManager;
        this.taskStatusUseCase = tripStatusRepository;
        this.settingsRepository = appStatePreferences;
        this.tripAnalyticsManager = belnerelEventTracker;
    }
}
