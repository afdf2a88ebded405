/*
 * Drives a bottom sheet that asks for location access. It saves the driver's "don't ask again"
 * choice in the app state preferences and dismisses the sheet when that choice is set. It also
 * fetches the device location while the view shows loading, and reports the result or the error to
 * the view. Each subscription is registered with addDisposable from the LifecyclePresenter base.
 */
package com.miroro.sparkdriver.ui;

import com.miroro.sparkdriver.common.LifecyclePresenter;

import app.location.DeviceLocationProvider;
import app.prefs.AppStatePreferences;
import app.earnings.ui.chart.LocationCallbacks;
import app.ui.helpers.Helpers;
import app.location2.HideLoadingAction;
import app.location2.LocationConsumer;
import app.location2.LocationErrorConsumer;
import app.location2.ShowLoadingConsumer;
import app.util.AppUtilsKt;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

public final class EnableLocationBottomSheetPresenter extends LifecyclePresenter<LocationCallbacks> {
    public final DeviceLocationProvider appLocationManager;
    public boolean bottomSheetShown;
    public boolean doNotAskAgain;
    public final AppStatePreferences settingsRepository;

    public EnableLocationBottomSheetPresenter(AppStatePreferences settingsRepository, DeviceLocationProvider appLocationManager) {
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(appLocationManager, "appLocationManager");
        this.settingsRepository = settingsRepository;
        this.appLocationManager = appLocationManager;
    }

    /**
     * The choice is stored under the key "DO_NOT_ASK_ME_ABOUT_LOCATION_AGAIN" on every call, true
     * or false. Only true also dismisses an attached view; false just saves the value.
     */
    public final void setDoNotAskAgain(boolean doNotAskAgain) {
        this.doNotAskAgain = doNotAskAgain;
        Helpers.putBooleanPreference(this.settingsRepository.sharedPreferences, "DO_NOT_ASK_ME_ABOUT_LOCATION_AGAIN", doNotAskAgain);
        if (this.doNotAskAgain) {
            LocationCallbacks view = this.view;
            if (view != null) {
                view.onDismiss();
            }
        }
    }

    /**
     * Fetches the device location. The view shows progress meanwhile and gets the location, or an
     * error message chosen by LocationErrorConsumer.
     */
    public final void getLocation() {
        // doOnSubscribe runs before the request starts, so loading shows first. doFinally runs
        // after success, after error or on disposal, so loading is hidden in each of these cases.
        Disposable disposable = AppUtilsKt.applySchedulersSingle(this.appLocationManager.requestLocation())
                .doOnSubscribe(new ShowLoadingConsumer<>(this))
                .doFinally(new HideLoadingAction(this))
                .subscribe(new LocationConsumer<>(this), new LocationErrorConsumer<>(this));
        addDisposable(disposable);
    }
}
