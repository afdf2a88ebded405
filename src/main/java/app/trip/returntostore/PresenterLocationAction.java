/*
 * Deferred step that returns the trip to the store from a location captured when the action was
 * built. It is used as the loadTripData callback when the trip has not been loaded yet, so the
 * return happens from within that callback.
 */
package app.trip.returntostore;

import android.location.Location;

import com.miroro.sparkdriver.features.trips.storeReturn.StoreReturnPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PresenterLocationAction extends Lambda implements Function0 {
    public final Location location;
    public final StoreReturnPresenter presenter;

    @Override
    public Object invoke() {
        this.presenter.returnTripToStore(this.location);
        return Unit.INSTANCE;
    }

    public PresenterLocationAction(StoreReturnPresenter storeReturnPresenter, Location location) {
        super(0);
        this.presenter = storeReturnPresenter;
        this.location = location;
    }
}
