/*
 * Stores the driver use case and the app-state preferences for the offers feature. The shown code
 * does nothing else with them, and construction throws if either is null.
 */
package app.offers;

import app.driver.DriverUseCase;
import app.prefs.AppStatePreferences;

import kotlin.jvm.internal.Intrinsics;

public final class OffersInteractor {
    public final DriverUseCase driverUseCase;
    public final AppStatePreferences settingsRepository;

    public OffersInteractor(DriverUseCase driverUseCase, AppStatePreferences settingsRepository) {
        Intrinsics.checkNotNullParameter(driverUseCase, "driverUseCase");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        this.driverUseCase = driverUseCase;
        this.settingsRepository = settingsRepository;
    }
}
