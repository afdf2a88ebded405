/*
 * Logs a "calledCustomer" event with the presenter's last location, taking the trip from the
 * presenter when invoked rather than at construction.
 */
package app.trip.actions;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.CallCustomerPresenter;

import app.analytics.events.LocationInfo;
import app.analytics.events.TripEventLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CallCustomerSaveAction extends Lambda implements Function0 {
    public final CallCustomerPresenter presenter;

    public CallCustomerSaveAction(CallCustomerPresenter callCustomerPresenter) {
        super(0);
        this.presenter = callCustomerPresenter;
    }

    @Override
    public Object invoke() {
        CallCustomerPresenter callCustomerPresenter = this.presenter;
        Trip trip = callCustomerPresenter.trip;
        // With no trip set on the presenter nothing is logged and the call still returns Unit, so
        // invoking before a trip is loaded does nothing.
        if (trip != null) {
            TripEventLogger tripEventLogger = callCustomerPresenter.tripAnalyticsManager;
            LocationInfo locationInfo = new LocationInfo(callCustomerPresenter.lastLocation, null, null, 6);
            tripEventLogger.logCallCustomerEvent(trip, locationInfo, "calledCustomer");
        }
        return Unit.INSTANCE;
    }
}
