/*
 * Requests one device location for a trip and passes it to the caller's success callback. On
 * failure, it hands the callback, the trip and the error to the attached LocationFetcher view
 * instead. The subscription is registered with addDisposable from the LifecyclePresenter base.
 */
package com.miroro.sparkdriver.ui;

import android.annotation.SuppressLint;
import android.location.Location;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.trip.Trip;

import app.location.DeviceLocationProvider;
import app.location2.LocationFetcher;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CheckTripLocationPresenter extends LifecyclePresenter<LocationFetcher> {
    public final DeviceLocationProvider appLocationManager;

    public CheckTripLocationPresenter(DeviceLocationProvider appLocationManager) {
        Intrinsics.checkNotNullParameter(appLocationManager, "appLocationManager");
        this.appLocationManager = appLocationManager;
    }

    @SuppressLint("MissingPermission")
    public final void checkTripLocation(final Function1<? super Location, Unit> success, final Trip trip) {
        Intrinsics.checkNotNullParameter(success, "success");
        Intrinsics.checkNotNullParameter(trip, "trip");
        // The trip is not used on success; only the error path passes it on to the view.
        addDisposable(this.appLocationManager.requestLocation().subscribe(new LocationCallback2<>(success), new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // The view is read when the error arrives, not when the request starts, so an
                // error that comes after the view is gone (null) is dropped.
                LocationFetcher view = CheckTripLocationPresenter.this.view;
                if (view != null) {
                    Intrinsics.checkNotNullExpressionValue(throwable, "it");
                    view.requestLocation(success, trip, throwable);
                }
            }
        }));
    }
}
