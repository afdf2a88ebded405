/*
 * Gives the reject actions access to the app-state preferences that hold the opt-out flag and the
 * bottom-sheet count.
 */
package app.trips.nexttask.reject;

import app.prefs.AppStatePreferences;

public final class RejectTaskInteractor {
    public final AppStatePreferences settingsRepository;

    public RejectTaskInteractor(AppStatePreferences appStatePreferences) {
        this.settingsRepository = appStatePreferences;
    }
}
