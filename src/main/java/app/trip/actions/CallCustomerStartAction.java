/*
 * Resets the call-customer flow: clears its stored preferences, dismisses the attached view, then
 * asks the presenter to ensure a location with a follow-up that logs a "timerElapsed" event.
 */
package app.trip.actions;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.CallCustomerPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CallCustomerStartAction extends Lambda implements Function0 {
    public final CallCustomerPresenter presenter;
    public final Trip trip;

    public CallCustomerStartAction(CallCustomerPresenter callCustomerPresenter, Trip trip) {
        super(0);
        this.presenter = callCustomerPresenter;
        this.trip = trip;
    }

    @Override
    public Object invoke() {
        this.presenter.repository.clearPreferences();
        CallCustomerCallback view = this.presenter.view;
        if (view != null) {
            view.onCustomerDismissed();
        }
        // The follow-up reads presenter and trip through this action, so both stay as given here.
        this.presenter.ensureLocation(new CallCustomerTimerAction(this));
        return Unit.INSTANCE;
    }
}
