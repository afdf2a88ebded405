package com.miroro.sparkdriver.features.trips;

import android.annotation.SuppressLint;
import android.location.Location;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.trip.Trip;

import app.analytics.events.TripEventLogger;
import app.location.DeviceLocationProvider;
import app.trip.actions.CallCustomerCallback;
import app.trip.actions.CallCustomerPreferences;

import app.util.AppUtilsKt;

import io.reactivex.Single;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Caches the last fetched device location for the call-customer flow.
 */
public final class CallCustomerPresenter extends LifecyclePresenter<CallCustomerCallback> {

	public final CallCustomerPreferences repository;
	public final DeviceLocationProvider appLocationManager;
	public final TripEventLogger tripAnalyticsManager;
	public Trip trip;
	public Location lastLocation;

	public CallCustomerPresenter(final CallCustomerPreferences repository,
								 final DeviceLocationProvider appLocationManager,
								 final TripEventLogger tripAnalyticsManager) {
		super();
		Intrinsics.checkNotNullParameter(repository, "repository");
		Intrinsics.checkNotNullParameter(appLocationManager, "appLocationManager");
		Intrinsics.checkNotNullParameter(tripAnalyticsManager, "tripAnalyticsManager");
		this.repository = repository;
		this.appLocationManager = appLocationManager;
		this.tripAnalyticsManager = tripAnalyticsManager;
	}

	/**
	 * A location is fetched only when both trip and lastLocation are null. If either is set, the
	 * callback runs at once with no fetch, so lastLocation may still be null while a trip is set.
	 * If the fetch fails, the error is only logged and onLocationReady never runs.
	 */
	@SuppressLint("MissingPermission")
	public final void ensureLocation(final Function0<Unit> onLocationReady) {
		if (trip == null && lastLocation == null) {
			// Stores the received location, then runs the callback
			final class LocationCallback2 extends Lambda<Unit> implements Function1<Location, Unit> {
				LocationCallback2() {
					super(1);
				}

				@Override
				public Unit invoke(Location location) {
					Intrinsics.checkNotNullParameter(location, "it");
					// Stored before the callback runs, so the callback can read it.
					lastLocation = location;
					onLocationReady.invoke();
					return Unit.INSTANCE;
				}
			}
			Single<Location> locationSingle =
					AppUtilsKt.applySchedulersSingle(appLocationManager.requestLocation());
			addDisposable(SubscribersKt.subscribeBy(locationSingle, LocationErrorLogger.INSTANCE, new LocationCallback2()));
		} else {
			onLocationReady.invoke();
		}
	}

	/**
	 * Stores that the call button was pressed, so a later return asks for no call
	 * (DeliveryDetailsPresenter reads the same key).
	 */
	public final void setCustomerCallStatus() {
		repository.sharedPreferences.edit().putBoolean("CALL_CUSTOMER_BTN_PRESSED_STATE", true).apply();
	}

	public final void onCallCustomerActionPressed() {
		CallCustomerCallback view = this.view;
		if (view != null) {
			view.onCustomerConnected();
		}
	}

	/**
	 * When the driver confirmed arrival at the customer (ArrivedAtCustomerFunction stores it); now when none is stored.
	 */
	public final long getBtnPressedTime() {
		return repository.sharedPreferences.getLong("ARRIVED_AT_CUSTOMER_LOCATION_TIME", System.currentTimeMillis());
	}

	/**
	 * The wait after arrival before a return is allowed without a call: the five minutes DeliveryDetailsPresenter checks.
	 */
	public final long getDialTimeoutTime() {
		return 300000L;
	}
}
