/*
 * Builds the return screen when a status-keyed task map arrives. It sets the trip title, then
 * builds one flat list of adapter items and hands it to the view in a single call. The list starts
 * with a header counting the tasks to return, then one returnable item per such task, then, for
 * each map entry, order items that share one status header. It reads the presenter's trip, task
 * list, subjects and feature flags, so the trip and the task list must already be filled in before
 * this runs.
 */
package app.trip.returnflow;

import app.trip.returnflow.item.ReturnOrderHeaderItem;
import app.trip.returnflow.item.ReturnableTaskItem;
import app.trips.deliveryprogress.items.OrderItem2;
import app.trips.deliveryprogress.items.TaskHeaderItem;
import com.miroro.sparkdriver.data.model.DeliveryPriority;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.sparkdriver.data.model.trip.Trip;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import kotlin.jvm.internal.Intrinsics;

public final class ReturnTaskListConsumer<T> implements Consumer {
    public final ReturnTripPresenter presenter;

    public ReturnTaskListConsumer(ReturnTripPresenter returnTripPresenter) {
        this.presenter = returnTripPresenter;
    }

    @Override
    public void accept(Object o) {
        Map map = (TreeMap) o;
        ReturnTripPresenter returnTripPresenter = this.presenter;
        Intrinsics.checkNotNullExpressionValue(map, "it");
        TripReturnView view = returnTripPresenter.value;
        Trip trip = returnTripPresenter.trip;
        // TripTaskSplitter is what assigns the presenter's trip; reaching this point with it still
        // unset throws, as a Kotlin lateinit read would.
        if (trip == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trip");
            throw null;
        }
        view.showTripReturnTitle(trip.getDisplayTripId());
        TripReturnView itemsView = returnTripPresenter.value;
        ArrayList<AbstractFlexibleItem> items = new ArrayList<>();
        // With two or more tasks to return, the per-task return button is hidden
        boolean returnable;
        // Worked example: with 3 tasks, showSwipeButton is called and every ReturnableTaskItem
        // below gets returnable false; with 1 task, no swipe button is requested and that item
        // shows its own button.
        if (returnTripPresenter.tasks.size() >= 2) {
            returnTripPresenter.value.showSwipeButton();
            returnable = false;
        } else {
            returnable = true;
        }
        // first() throws on an empty list, so at least one task to return is required here; the
        // header takes its priority from the first task only, while its count covers all of them.
        DeliveryPriority priority = kotlin.collections.CollectionsKt.first(returnTripPresenter.tasks).getDeliveryPriority();
        int size = returnTripPresenter.tasks.size();
        Intrinsics.checkNotNullExpressionValue(priority, "deliveryPriority");
        items.add(new ReturnOrderHeaderItem(size, priority));
        for (Task task : returnTripPresenter.tasks) {
            PublishSubject<Task> returnSubject = returnTripPresenter.returnToStoreSubject;
            items.add(new ReturnableTaskItem(task, returnable, returnSubject));
        }
        // Entries come in the TreeMap's key order, so the status groups appear sorted by
        // TaskStatusType.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            TaskStatusType key = (TaskStatusType) entry.getKey();
            Collection value = (Collection) entry.getValue();
            Integer count = value.size();
            // One header object per status is shared by all items in that group; for example, two
            // tasks with the same status give one header with count 2.
            TaskHeaderItem header = new TaskHeaderItem(null, key, count, 1);
            for (Task task : (Collection<Task>) value) {
                PublishSubject<Task> selectSubject = returnTripPresenter.taskSelectedSubject;
                // The flag is read again for each task rather than once per call.
                boolean enabled = returnTripPresenter.featureFlagProvider.isOrderLinePostdeliveryStartSupportEnabled();
                items.add(new OrderItem2(task, header, selectSubject, enabled));
            }
        }
        itemsView.showTaskList((java.util.List) items);
    }
}
