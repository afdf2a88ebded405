/*
 * Base view contract for the home trip details. It covers trip items or an empty state,
 * completion, retry and error displays, the reject dialog, the arrival estimate, and navigation to
 * the trip flow. It also inherits the return-task listener.
 */
package app.trips.tripdetails.home;

import com.miroro.sparkdriver.data.model.reason.RejectActionType;
import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTimeResponse;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.List;

import app.trip.actions.ReturnTaskListener;

public interface TripDetailsHomeView extends ReturnTaskListener {

    void showTripCompleted();

    void showRetry();

    void showTripItems(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> orderIdList);

    void showEmptyState();

    void showDetails();

    void showError();

    void showRejectDialog(String disableButtonsText, RejectActionType actionType);

    void showEstimatedArrival(EstimatedArrivalTimeResponse responseObject, Trip trip);

    void updateView();

    void hideLoading();

    void navigateToTripFlow();

}
