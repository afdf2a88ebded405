/*
 * Declares the display operations the orders-to-pickup screen offers its presenter. It combines
 * the trip, return-task, parking-bay and boolean toggle callbacks with its own list, count, status
 * and dialog methods.
 */
package app.trip.pickup;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.data.model.trip.TripPickReadyStatus;

import app.callbacks.BooleanCallback;
import app.callbacks.TripCallback;
import app.trip.actions.ReturnTaskListener;
import q.a.a.a.c.parkingbay.ParkingBayCallback;

import java.util.List;

public interface OrdersToPickupView extends TripCallback, ReturnTaskListener, ParkingBayCallback, BooleanCallback {
    void hideProgress();

    /**
     * Called with no arguments by OrdersRefreshConsumer, OrdersRefreshErrorConsumer and
     * TaskRefreshConsumer; the view decides how to reload the list.
     */
    void refreshOrderList();

    void showEmptyState();

    /**
     * OrdersIndexConsumer and ItemClickErrorConsumer pass the presenter's selected position here.
     */
    void showItemCount(int position);

    void showItems(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> tasks);

    void showMessage(String storePhoneNumber);

    void showNoOrders();

    void showOrderId(String displayTripId);

    void showParkingBayDialog();

    void showPickReadyStatus(int position, TripPickReadyStatus tripPickReadyStatus);

    void showPickupReady();

    void showQuantity(int quantity);

    void showRetry();

    void showTripDetails(Trip trip);

    void showTripStatus(Trip trip);

    void showTripsList();
}
