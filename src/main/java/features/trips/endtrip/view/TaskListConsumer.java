/*
 * Handles a loaded trip with its driver for the end-trip screen. It stores the driver, trip and
 * store name on the presenter. It then turns each delivery task into a delivered, reassigned or
 * returned list item, picked by the ordinal of its status. It shows the list, binds the done
 * button and logs success. Both view calls are skipped when the presenter has no attached view,
 * but the presenter state is still set.
 */
package features.trips.endtrip.view;

import app.trips.pickup.trip.TripWithDriver;
import app.ui.helpers.Helpers;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.sparkdriver.data.model.trip.DeliveryStartPoint;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.endTrip.EndTripPresenter;
import com.miroro.sparkdriver.features.trips.endTrip.view.DeliveredOrderListItem;
import com.miroro.sparkdriver.features.trips.endTrip.view.ReassignedOrderListItem;
import com.miroro.sparkdriver.features.trips.endTrip.view.ReturnedOrderListItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TaskListConsumer<T> implements io.reactivex.functions.Consumer {
    public final EndTripPresenter presenter;

    public TaskListConsumer(EndTripPresenter endTripPresenter) {
        this.presenter = endTripPresenter;
    }

    @Override
    public void accept(Object o) {
        TripWithDriver tripWithDriver2 = (TripWithDriver) o;
        EndTripPresenter endTripPresenter = this.presenter;
        Intrinsics.checkNotNullExpressionValue(tripWithDriver2, "it");
        // Stored first so that the done button handler can later read driver and trip from the
        // presenter.
        endTripPresenter.driver = tripWithDriver2.driver;
        endTripPresenter.trip = tripWithDriver2.trip;
        Trip trip = endTripPresenter.trip;
        if (trip != null) {
            DeliveryStartPoint deliveryStartPoint = trip.getDeliveryStartPoint();
            Intrinsics.checkNotNullExpressionValue(deliveryStartPoint, "trip.deliveryStartPoint");
            String storeName2 = deliveryStartPoint.getStoreName();
            Intrinsics.checkNotNullExpressionValue(storeName2, "trip.deliveryStartPoint.storeName");
            // Kept on the presenter because every reassigned item below needs it.
            endTripPresenter.storeName = storeName2;
            EndTripView endTripView = endTripPresenter.view;
            if (endTripView != null) {
                Trip trip2 = endTripPresenter.trip;
                if (trip2 != null) {
                    List<Task> tasks = trip2.getDeliveryTasks();
                    List items = Helpers.createEmptyList(tasks, "trip.deliveryTasks");
                    for (Task task : tasks) {
                        // A status name that does not resolve gives null, and that task is shown
                        // as returned.
                        TaskStatusType fromName = TaskStatusType.fromName(task.getDeliveryStatus());
                        if (fromName != null) {
                            // List item is chosen by the ordinal of the task status
                            switch (fromName.ordinal()) {
                                // Only ordinal 5 maps to a delivered item; ordinal 8, which the
                                // header counts as completed, falls through to returned here.
                                case 5:
                                    items.add(new DeliveredOrderListItem(task));
                                    break;
                                case 12:
                                    String str = endTripPresenter.storeName;
                                    if (str == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("storeName");
                                        throw null;
                                    }
                                    // Reassigned items also carry the store name.
                                    items.add(new ReassignedOrderListItem(task, str));
                                    break;
                                default:
                                    items.add(new ReturnedOrderListItem(task));
                                    break;
                            }
                        } else {
                            items.add(new ReturnedOrderListItem(task));
                        }
                    }
                    // Items keep the order of the trip's delivery tasks.
                    endTripView.showTasks(items);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("trip");
                    throw null;
                }
            }
            EndTripView endTripView2 = endTripPresenter.view;
            if (endTripView2 != null) {
                // Runs after showTasks, so the done button appears only once the list has been
                // filled.
                endTripView2.bindDoneButton();
            }
            app.util.AppUtilsKt.logInfo(app.util.AppUtilsKt.getTagName(endTripPresenter), "Tasks has been gotten successfully");
            return;
        }
        // Reached when the loaded result has no trip.
        Intrinsics.throwUninitializedPropertyAccessException("trip");
        throw null;
    }
}
