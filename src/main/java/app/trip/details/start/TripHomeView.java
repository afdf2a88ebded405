/*
 * Screen contract driven by TripStartPresenter: a ProgressView that shows trip details and tasks,
 * toggles an another-trip notice, and navigates to the active trip.
 */
package app.trip.details.start;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.List;

import app.home.ProgressView;

public interface TripHomeView extends ProgressView {
    void hideAnotherTripInProgress();

    void navigateToActiveTrip();

    void showAnotherTripInProgress();

    void showTaskList(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> taskList);

    void showTripDetails(Driver driver, Trip trip);
}
