/*
 * Wraps the app-state preferences that DefaultNavSaver writes the chosen navigation component
 * into; a null argument throws at construction.
 */
package app.driver.chooser;

import app.prefs.AppStatePreferences;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsWrapper {
    public final AppStatePreferences settingsRepository;

    public SettingsWrapper(AppStatePreferences appStatePreferences) {
        Intrinsics.checkNotNullParameter(appStatePreferences, "settingsRepository");
        this.settingsRepository = appStatePreferences;
    }
}
