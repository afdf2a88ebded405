/*
 * Home trip-details view extended with the state updates the presenter callbacks call. These cover
 * driver and trip display, pick-ready status by position, item count, progress visibility and
 * hiding the details.
 */
package app.trips.tripdetails.home;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.data.model.trip.TripPickReadyStatus;

public interface TripDetailsHomeStateView extends TripDetailsHomeView {

	void showDriverTrip(Trip currentTrip, Driver savedDriver);

	void updatePickReadyStatus(int position, TripPickReadyStatus tripReadyStatus);

	void hideTripDetails();

	void showItemCount(int count);

	void showProgress();

	void hideProgress();

	void showTripDriver(Driver savedDriver, Trip currentTrip);

}
