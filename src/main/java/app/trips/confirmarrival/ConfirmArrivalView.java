/*
 * Contract the confirm-arrival presenter and its callbacks drive: store location, trip details,
 * pick-ready status, arrival outcome, button state, and loading or dialog visibility. It also
 * inherits the trip callback and the arrival actions, so one screen implements both.
 */
package app.trips.confirmarrival;

import com.google.android.gms.maps.model.LatLng;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.data.model.trip.TripPickReadyStatus;

import app.callbacks.TripCallback;

public interface ConfirmArrivalView extends TripCallback, ConfirmArrivalTripActions {

	void showStoreLocation(String storeAddress, LatLng latLong);

	void showTrip(Trip trip);

	void showOrderId(String orderId);

	void showItemCount(int itemCount);

	void showAddress(String address);

	void showPickingComplete();

	void showPickReadyStatus(TripPickReadyStatus pickReadyStatus);

	void showArrivalSuccess();

	void showArrivalError();

	void setButtonEnabled(boolean enabled);

	void showLoading();

	void hideLoading();

	void showError();

    void showDialog();

    void hideDialog();
}
