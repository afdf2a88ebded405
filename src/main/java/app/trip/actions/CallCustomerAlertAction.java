/*
 * Logs an "alertShown" call-customer event for the trip given at construction, with the
 * presenter's last location, and returns Unit so it fits a Kotlin no-argument callback.
 */
package app.trip.actions;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.CallCustomerPresenter;

import app.analytics.events.LocationInfo;
import app.analytics.events.TripEventLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CallCustomerAlertAction extends Lambda implements Function0 {
    public final CallCustomerPresenter presenter;
    public final Trip trip;

    public CallCustomerAlertAction(CallCustomerPresenter callCustomerPresenter, Trip trip) {
        super(0);
        this.presenter = callCustomerPresenter;
        this.trip = trip;
    }

    @Override
    public Object invoke() {
        TripEventLogger tripEventLogger = this.presenter.tripAnalyticsManager;
        Trip trip = this.trip;
        // The location is read from the presenter on each call, not captured when this object is
        // built.
        LocationInfo locationInfo = new LocationInfo(this.presenter.lastLocation, null, null, 6);
        tripEventLogger.logCallCustomerEvent(trip, locationInfo, "alertShown");
        return Unit.INSTANCE;
    }
}
