/*
 * View contract for the next-task screen; the shown presenter callbacks call it only after
 * checking that a view is attached, and it also inherits the return-task listener.
 */
package app.trip.deliverynext;

import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.List;

import app.trip.actions.ReturnTaskListener;

public interface NextTaskView extends ReturnTaskListener {
    void showDisplayTripId(String displayTripId);

    void showTasks(List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem> items);

    void onArrivedAtCustomer(Trip trip);

    void refreshTasks();

    void showLoading();
}
