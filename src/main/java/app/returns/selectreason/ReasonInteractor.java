package app.returns.selectreason;

import app.trip.actions.TripReturnsLoader;
import app.prefs.AppStatePreferences;
import t1.m.c.Intrinsics;

public final class ReasonInteractor  {

    public final AppStatePreferences settings;


    /**
     * tripUseCase is only null-checked. Only the preferences object is kept.
     */
    public ReasonInteractor(AppStatePreferences settingsRepository, TripReturnsLoader tripUseCase) {
        Intrinsics.e(settingsRepository, "settingsRepository");
        Intrinsics.e(tripUseCase, "tripUseCase");
        this.settings = settingsRepository;
    }
}
