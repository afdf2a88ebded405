/*
 * Kotlin zero-argument function set as the debounced click handler of the return-to-store swipe
 * button; it asks the presenter's current view to start the return for the presenter's trip.
 */
package app.trip.returnflow;

import com.miroro.sparkdriver.data.model.trip.Trip;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReturnToStoreClickAction extends Lambda<Unit> implements Function0<Unit> {
    public final TripContainerFragment fragment;

    public ReturnToStoreClickAction(TripContainerFragment tripContainerFragment) {
        super(0);
        this.fragment = tripContainerFragment;
    }

    @Override
    public Unit invoke() {
        // The presenter is read at click time, so this uses the one built in onAttach and whatever
        // view and trip it holds at that moment.
        ReturnTripPresenter returnTripPresenter = this.fragment.presenter;
        returnTripPresenter.value.onReturnToStoreRequested(returnTripPresenter.trip);
        return Unit.INSTANCE;
    }
}
