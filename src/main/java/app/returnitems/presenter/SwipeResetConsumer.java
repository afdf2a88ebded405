/*
 * Runs after the trip-with-driver load succeeds and re-enables the swipe button through the
 * presenter's view; when no view is attached it does nothing.
 */
package app.returnitems.presenter;

import com.miroro.sparkdriver.features.trips.returnItems.nonAssociate.ReturnItemsPresenter;

import app.trips.pickup.trip.TripWithDriver;
import io.reactivex.functions.Consumer;

public final class SwipeResetConsumer<T> implements Consumer {
    public final ReturnItemsPresenter presenter;

    public SwipeResetConsumer(ReturnItemsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        TripWithDriver it = (TripWithDriver) o;
        ReturnItemsView view = this.presenter.view;
        if (view != null) {
            view.resetSwipeButton();
        }

    }
}
