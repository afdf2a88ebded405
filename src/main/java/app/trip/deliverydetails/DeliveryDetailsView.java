/*
 * Display operations that the delivery details presenter and its RxJava consumers call. It extends
 * ReturnTripListener and ConfirmArrivalTripActions, so one view also receives the return and
 * arrival callbacks.
 */
package app.trip.deliverydetails;

import android.location.Location;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.reason.ReturnReason;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.List;

import app.trips.confirmarrival.ConfirmArrivalTripActions;
import app.trip.actions.ReturnTripListener;

public interface DeliveryDetailsView extends ReturnTripListener, ConfirmArrivalTripActions {
    void hideCompleteButton();

    void hideFooter();

    void hideLoading();

    void setProgressVisible(boolean isEnabled);

    void setTripTitle(String tripId);

    void showCompleteButton();

    void showContactlessDialog(Trip trip);

    void showDeliveryWarning();

    /**
     * The load consumer calls this with the NorroVo flag on, for a task with alcohol, pharmacy or
     * payment-on-delivery items and no pending return.
     */
    void showNorroVo();

    void showDriverInfo(Driver driver, Trip trip, Task task);

    void showLocation(Location location);

    void showNoDeliveryActions();

    void showReturnDetails(ReturnReason returnReason, Trip trip);

    /**
     * Receives the return reasons, which ReturnReasonFilterConsumer may first strip of some codes.
     */
    void showReturnReasons(List<? extends ReturnReason> returnReasonList);

    void showStandardDetails();

    void showTaskActions();

    void showTaskDetails(Task task, Trip trip);

    void showTaskInfo(Trip trip, Task task, Driver driver);

    void showTaskStatus(Trip trip, Task task);

    void showTripDetails(Trip trip);

    void showUnattendedEligibility();

    void showUnattendedNotice();

    void showUnattendedProgress();
}
