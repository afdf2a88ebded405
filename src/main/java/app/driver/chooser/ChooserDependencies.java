/*
 * Immutable holder pairing the app-state preferences with the driver use case; the constructor
 * throws if either argument is null.
 */
package app.driver.chooser;

import app.driver.DriverUseCase;
import app.prefs.AppStatePreferences;

import kotlin.jvm.internal.Intrinsics;

public final class ChooserDependencies {
    public final AppStatePreferences settingsRepository;
    public final DriverUseCase driverUseCase;

    public ChooserDependencies(AppStatePreferences appStatePreferences, DriverUseCase driverUseCase) {
        Intrinsics.checkNotNullParameter(appStatePreferences, "settingsRepository");
        Intrinsics.checkNotNullParameter(driverUseCase, "driverUseCase");
        this.settingsRepository = appStatePreferences;
        this.driverUseCase = driverUseCase;
    }
}
