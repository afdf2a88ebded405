/*
 * Screen contract the trip presenter drives. On top of the task-list, toggle and customer-call
 * callbacks it inherits, it shows trips, errors, reject dialogs, task lists and trip details,
 * calls showLanleFen, dismisses dialogs, and enables or disables actions.
 */
package app.trip.flow;

import app.callbacks.BooleanCallback;
import app.home.TaskListCallback;
import app.trip.actions.CallCustomerView;

import com.miroro.sparkdriver.data.model.reason.RejectActionType;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.List;

public interface NewTripView extends TaskListCallback, BooleanCallback, CallCustomerView {
    void dismissDialog();

    void setActionsEnabled(boolean enabled);

    void showError();

    void showRejectDialog(String tripId, RejectActionType rejectActionType);

    void showTaskList(List<String> firstList, List<String> secondList);

    void showTrip(Trip trip);

    void showLanleFen(String tripId, String displayTripId);

    /**
     * The start and end times are primitive longs, so callers must unbox them first;
     * TripRefreshConsumer checks the start time for null before doing so.
     */
    void showTripDetails(String tripId, String displayTripId, long startDateTime, long endDateTime);
}
