/*
 * Applies a GardaVia slots result to the home screen. It stores the next expected call time and
 * the booster option flag in shared preferences, then shows or hides the GardaVia banner to match
 * that flag. When the option is enabled it also saves the driver status through the presenter's
 * GardaVia interactor and schedules the booster slot timer.
 */
package app.home;

import android.content.SharedPreferences;

import app.prefs.BasePreferences;

import com.miroro.sparkdriver.data.model.availability.realtime.GardaViaSlots;
import com.miroro.sparkdriver.features.home.HomePresenter;

public final class GardaViaSlotsConsumer<T> implements io.reactivex.functions.Consumer {
    public final HomePresenter presenter;

    public GardaViaSlotsConsumer(HomePresenter homePresenter) {
        this.presenter = homePresenter;
    }

    @Override
    public final void accept(Object o) {
        GardaViaSlots slots = (GardaViaSlots) o;
        HomePresenter homePresenter = this.presenter;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(slots, "it");
        // Persist the schedule so the next booster offer check can be planned
        BasePreferences settingsRepository = homePresenter.settingsRepository;
        long nextExpectedCall = slots.getGardaVia().getNextExpectedCall().getTime();
        // Each key gets its own editor and apply(), which writes asynchronously, so the two values
        // are not committed as one unit.
        SharedPreferences.Editor editor = settingsRepository.sharedPreferences.edit();
        editor.putLong("BOOSTER_OFFER_DRIVER_NEXT_EXPECTED_CALL", nextExpectedCall);
        editor.apply();
        BasePreferences settingsRepository2 = homePresenter.settingsRepository;
        boolean visible = slots.getGardaVia().getEnableBoosterOption();
        SharedPreferences.Editor editor2 = settingsRepository2.sharedPreferences.edit();
        editor2.putBoolean("BOOSTER_OFFER_DRIVER_VISIBILITY", visible);
        editor2.apply();
        if (slots.getGardaVia().getEnableBoosterOption()) {
            // A missing view skips only the banner call; the driver status and timer below still
            // run.
            HomeView view = homePresenter.view;
            if (view != null) {
                view.showGardaViaBanner();
            }
            // Driver status is saved before the timer is scheduled, and only when the option is
            // enabled. The disabled branch changes nothing but the banner.
            homePresenter.gardaViaInteractor.saveDriverStatus(slots.getDriverStatus());
            homePresenter.scheduleBoosterSlotTimer();
        } else {
            HomeView view = homePresenter.view;
            if (view != null) {
                view.hideGardaViaBanner();
            }
        }
    }
}
