/*
 * Decides whether the Spark Now message is shown on the trips screen, and counts how many times it
 * has been shown. The message is always hidden first. It is shown again only when every one of
 * these holds: the primary capability is enabled, GardaVia is visible, GardaVia status is OFFLINE,
 * and isLessThan reports the stored display count below 3. Each show adds one to the count.
 * Starting from a missing key, which reads as 0, the message can appear on three runs (counts 0, 1
 * and 2) and never again.
 */
package app.home;

import android.content.SharedPreferences;

import app.prefs.BasePreferences;
import app.util.AppUtilsKt;
import com.miroro.sparkdriver.data.model.availability.realtime.GardaViaDriverStatus;
import com.miroro.sparkdriver.features.home.HomeTripsPresenter;

public final class HomeSparkNowAction implements io.reactivex.functions.Action {
    public final HomeTripsPresenter presenter;

    public HomeSparkNowAction(HomeTripsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        HomeTripsView homeTripsView = this.presenter.view;
        if (homeTripsView != null) {
            homeTripsView.hideSparkNowMessage();
        }
        HomeTripsPresenter homeTripsPresenter = this.presenter;
        HomeTripsInteractor homeTripsInteractor = homeTripsPresenter.interactor;
        // The conditions are tested in order and stop at the first false one, so the preferences
        // are read only as far as needed.
        boolean shouldShowSparkNow = homeTripsPresenter.driver.isPrimaryCapabilityEnabled()
                && homeTripsInteractor.settingsRepository.isGardaViaDriverVisible()
                && homeTripsInteractor.settingsRepository.getGardaViaDriverStatus()
                == GardaViaDriverStatus.OFFLINE
                && AppUtilsKt.isLessThan(homeTripsInteractor.settingsRepository
                .sharedPreferences.getInt("SPARK_NOW_MESSAGE_DISPLAY_COUNT", 0),
                3);
        if (shouldShowSparkNow) {
            HomeTripsView homeTripsView2 = homeTripsPresenter.view;
            if (homeTripsView2 != null) {
                homeTripsView2.showSparkNowMessage();
            }
            // The count goes up even when no view is attached to receive the message.
            BasePreferences settingsRepository = homeTripsPresenter.interactor.settingsRepository;
            SharedPreferences.Editor editor = settingsRepository.sharedPreferences.edit();
            editor.putInt("SPARK_NOW_MESSAGE_DISPLAY_COUNT",
                    settingsRepository.sharedPreferences.getInt("SPARK_NOW_MESSAGE_DISPLAY_COUNT", 0) + 1);
            // apply() saves the new count in the background without blocking the caller.
            editor.apply();
        }
    }
}
