/*
 * Splits a trip's delivery tasks into the ones to return and the ones still listed. Rejected tasks
 * are appended to the presenter's shared task list, and the trip's own delivery-task list is
 * returned with them removed. It also stores the trip on the presenter, where later callbacks read
 * it for the title and the return request.
 */
package app.trip.returnflow;

import app.delivery.util.DeliveryExtensionsKt;
import app.ui.helpers.Helpers;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;
import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TripTaskSplitter<T, R> implements Function {
    public final ReturnTripPresenter presenter;

    public TripTaskSplitter(ReturnTripPresenter returnTripPresenter) {
        this.presenter = returnTripPresenter;
    }

    @Override
    public Object apply(Object o) {
        Trip trip = (Trip) o;
        Intrinsics.checkNotNullParameter(trip, "trip");
        // Assigned before anything else so that callbacks reading presenter.trip find it set even
        // if a later step throws.
        this.presenter.trip = trip;
        List<Task> taskListing = trip.getDeliveryTasks();
        List returnedTasks = this.presenter.tasks;
        ArrayList createEmptyList = Helpers.createEmptyList(taskListing, "deliveryTasks");
        Iterator<Task> it = taskListing.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            Task task = (Task) element;
            Intrinsics.checkNotNullExpressionValue(task, "it");
            if (DeliveryExtensionsKt.isRejected(task)) {
                createEmptyList.add(element);
            }
        }
        returnedTasks.addAll(createEmptyList);
        // removeAll changes the trip's own list in place and drops every element equal to any task
        // in presenter.tasks, including tasks added by earlier calls. For example, 5 delivery
        // tasks with 2 rejected return a list of the remaining 3.
        taskListing.removeAll(this.presenter.tasks);
        return taskListing;
    }
}
