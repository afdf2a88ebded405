/*
 * Bundles the three collaborators that the schedule-save consumers read: availability use cases,
 * the availability event tracker and app-state preferences.
 */
package app.availability.dayslot;

import app.analytics.events.AvailabilityEventTracker;
import app.availability.fragment.AvailabilityUseCases;
import app.prefs.AppStatePreferences;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduleDependencies {
    public final AvailabilityUseCases interactor;
    public final AvailabilityEventTracker analyticsManager;
    public final AppStatePreferences settingsRepository;

    /**
     * Each argument is checked and the constructor throws on null, so consumers such as
     * SaveScheduleSuccessHandler and SaveScheduleFailureHandler can read these fields without
     * their own null checks.
     */
    public ScheduleDependencies(AvailabilityUseCases availabilityUseCases, AvailabilityEventTracker availabilityEventTracker, AppStatePreferences appStatePreferences) {
        Intrinsics.checkNotNullParameter(availabilityUseCases, "availabilityInteractor");
        Intrinsics.checkNotNullParameter(availabilityEventTracker, "availabilityAnalyticsManager");
        Intrinsics.checkNotNullParameter(appStatePreferences, "settingsRepository");
        this.interactor = availabilityUseCases;
        this.analyticsManager = availabilityEventTracker;
        this.settingsRepository = appStatePreferences;
    }
}
