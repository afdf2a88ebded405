/*
 * Logs a "timerElapsed" call-customer event for the trip held by the start action, reading
 * presenter and trip through that action.
 */
package app.trip.actions;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.CallCustomerPresenter;

import app.analytics.events.LocationInfo;
import app.analytics.events.TripEventLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CallCustomerTimerAction extends Lambda implements Function0 {
    /**
     * Holds the start action itself instead of copies of its fields.
     */
    public final CallCustomerStartAction startAction;

    public CallCustomerTimerAction(CallCustomerStartAction callCustomerStartAction) {
        super(0);
        this.startAction = callCustomerStartAction;
    }

    @Override
    public Object invoke() {
        CallCustomerPresenter presenter = this.startAction.presenter;
        TripEventLogger tripEventLogger = presenter.tripAnalyticsManager;
        Trip trip = this.startAction.trip;
        // The last location is read at invoke time, so it reflects the presenter's location when
        // this runs, not when it was created.
        LocationInfo locationInfo = new LocationInfo(presenter.lastLocation, null, null, 6);
        tripEventLogger.logCallCustomerEvent(trip, locationInfo, "timerElapsed");
        return Unit.INSTANCE;
    }
}
