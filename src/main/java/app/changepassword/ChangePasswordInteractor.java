/*
 * Holds the collaborators of the password-change flow: the driver API, which ChangePasswordMapper
 * calls; the app state preferences; and the screen analytics that ChangePasswordErrorConsumer and
 * ChangePasswordSuccessConsumer send events through.
 */
package app.changepassword;

import app.analytics.events.ScreenAnalytics;
import app.network.DriverApi;
import app.prefs.AppStatePreferences;

public class ChangePasswordInteractor {
    public final DriverApi repository;
    public final AppStatePreferences settingsRepository;
    public final ScreenAnalytics analyticsManager;

    public ChangePasswordInteractor(DriverApi driverApi, AppStatePreferences appStatePreferences, ScreenAnalytics screenAnalytics) {
        this.repository = driverApi;
        this.settingsRepository = appStatePreferences;
        this.analyticsManager = screenAnalytics;
    }
}
