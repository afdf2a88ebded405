package unnamed;

import app.belnerel.trip.TripDetailsPresenter2;

import io.reactivex.functions.Action;

/**
 * The two actions of the belnerel pickup screen's arrival at the store: 0 hides the loading
 * indicator, 1 opens the next step for the trip's type.
 */
public final class StoreArrivalAction implements Action {
    public final int id;
    public final TripDetailsPresenter2 presenter;

    public StoreArrivalAction(int id, TripDetailsPresenter2 presenter) {
        this.id = id;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        if (this.id == 0) {
            this.presenter.value.hideLoading();
        } else {
            TripDetailsPresenter2.routeByTripType(this.presenter);
        }
    }
}
