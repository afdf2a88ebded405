/*
 * Contract the delivery-progress presenter drives. It joins the arrival-confirmation, trip,
 * boolean-toggle, contact and return-task callbacks and adds the screen's own calls for the title,
 * the active or empty state, the task list and the task details.
 */
package app.delivery.progress;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.List;

import app.callbacks.BooleanCallback;
import app.callbacks.TripCallback;
import app.trip.actions.ReturnTaskListener;
import app.trips.confirmarrival.ConfirmArrivalTripActions;

public interface DeliveryProgressView extends ConfirmArrivalTripActions, TripCallback, BooleanCallback, ContactView, ReturnTaskListener {
    void refreshProgress();

    void showActiveTrip();

    void showEmptyState();

    void showTaskArrival(Trip trip, Task task);

    void showTaskDetails(Trip trip, Task task);

    void showTaskList(List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem> list);

    void showTripTitle(String title);

    void updateTaskStatus(Task task, Boolean completed);
}
