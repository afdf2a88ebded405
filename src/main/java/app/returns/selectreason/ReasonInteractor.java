/*
 * Gives the reason screen's presenter, radio rows and saver consumers their shared access to
 * app-state preferences, meaning the SharedPreferences store and its Gson instance.
 */
package app.returns.selectreason;

import app.trip.actions.TripReturnsLoader;
import app.prefs.AppStatePreferences;
import kotlin.jvm.internal.Intrinsics;

public final class ReasonInteractor  {

    public final AppStatePreferences settings;


    public ReasonInteractor(AppStatePreferences settingsRepository, TripReturnsLoader tripUseCase) {
        // Both arguments are checked before anything is assigned, so a null fails construction
        // with an exception.
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(tripUseCase, "tripUseCase");
        this.settings = settingsRepository;
    }
}
