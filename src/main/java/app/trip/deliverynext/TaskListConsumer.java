/*
 * Turns the loaded task list into screen state for the current trip. It shows the trip's display
 * id, counts the trip's rejected delivery tasks and starts an asynchronous check whose result and
 * error go to other presenter consumers, registering that subscription with the presenter. It then
 * builds flexible-adapter items, either grouped by status or with one next order pulled to the top
 * followed by status groups, and hands them to the view in one call. The presenter's trip must be
 * set before this runs.
 */
package app.trip.deliverynext;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.deliveryNextTask.DeliveryNextTaskPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import app.delivery.util.DeliveryExtensionsKt;
import app.ui.nextorder.NextOrderItem;
import app.trips.deliveryprogress.items.OrderItem2;
import app.trips.deliveryprogress.items.TaskHeaderItem;
import app.util2.DefaultSingle;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import app.util.AppUtilsKt;

public final class TaskListConsumer<T> implements Consumer {
    public final DeliveryNextTaskPresenter presenter;

    @Override
    public void accept(Object o) {
        List list = (List) o;
        DeliveryNextTaskPresenter deliveryNextTaskPresenter = this.presenter;
        NextTaskView nextTaskView = deliveryNextTaskPresenter.view;
        if (nextTaskView != null) {
            Trip trip = deliveryNextTaskPresenter.trip;
            if (trip == null) {
                Intrinsics.throwUninitializedPropertyAccessException("trip");
            }
            nextTaskView.showDisplayTripId(trip.getDisplayTripId());
        }
        // Checked again even with no view attached, because the rejected-task count below needs
        // the trip.
        Trip currentTrip = deliveryNextTaskPresenter.trip;
        if (currentTrip == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trip");
        }
        // count the rejected delivery tasks of the trip
        Iterable deliveryTasks = currentTrip.getDeliveryTasks();
        ArrayList rejectedTasks = new ArrayList<>();
        for (Object item : deliveryTasks) {
            Task task = (Task) item;
            if (DeliveryExtensionsKt.isRejected(task)) {
                rejectedTasks.add(item);
            }
        }
        // Counted from the trip's delivery tasks, not from the emitted list; e.g. 5 delivery tasks
        // with 2 rejected gives 2.
        int rejectedTasksAmount = rejectedTasks.size();
        // Wraps the interactor and this count in a Single; success goes to
        // NavigateOnSuccessConsumer and errors go to PresenterErrorConsumer.
        Single single = DefaultSingle.create(new RejectPromptCondition<>(deliveryNextTaskPresenter.nextTaskInteractor, rejectedTasksAmount));
        Disposable subscribeOnComputation = AppUtilsKt.applySchedulersSingle(single).subscribe(new NavigateOnSuccessConsumer<>(deliveryNextTaskPresenter), new PresenterErrorConsumer<>(deliveryNextTaskPresenter));
        // Registered with the presenter so this subscription is disposed along with its other
        // subscriptions.
        deliveryNextTaskPresenter.addDisposable(subscribeOnComputation);
        NextTaskView nextTaskView2 = deliveryNextTaskPresenter.view;
        if (nextTaskView2 != null) {
            // A copy, so removing the next order below leaves the emitted list unchanged.
            List list2 = kotlin.collections.CollectionsKt.toMutableList(list);
            ArrayList<eu.davidea.flexibleadapter.items.AbstractFlexibleItem> arrayList;
            // Grouped mode keeps every task inside its status group; ungrouped mode takes one next
            // order out and shows it first.
            if (deliveryNextTaskPresenter.featureFlags.isGroupedTaskListEnabled()) {
                arrayList = new ArrayList<>();
                // The result is cast to a TreeMap, so groups are iterated in TaskStatusType key
                // order.
                for (Map.Entry entry : (Set<Map.Entry>) ((TreeMap) AppUtilsKt.groupAndSortTasks(list2)).entrySet()) {
                    TaskStatusType taskStatusType = (TaskStatusType) entry.getKey();
                    List list3 = (List) entry.getValue();
                    for (Task task2 : (List<Task>) list3) {
                        // A task that is unfinished, not rejected and not a partial delivery is
                        // shown as a next-order item inside its group, so one group can hold
                        // several next-order items.
                        if (!task2.isFinished() && !DeliveryExtensionsKt.isRejected(task2) && !DeliveryExtensionsKt.isPartialDelivery(task2)) {
                            arrayList.add(new NextOrderItem(task2, new TaskHeaderItem(Integer.valueOf(R.string.next_order), null, null, 6), deliveryNextTaskPresenter.taskSubject, deliveryNextTaskPresenter.taskUpdates));
                            continue;
                        }
                        // Finished, rejected or partial tasks get a header with the group's status
                        // and its full size, open tasks included; e.g. a group of 3 gives 3.
                        Integer taskCount = list3.size();
                        arrayList.add(new OrderItem2(task2, new TaskHeaderItem(null, taskStatusType, taskCount, 1), deliveryNextTaskPresenter.taskUpdates, deliveryNextTaskPresenter.featureFlags.isOrderLinePostdeliveryStartSupportEnabled()));
                    }
                }
            } else {
                // the next order to deliver is the one in progress (a returned order sorts among the open ones)
                deliveryNextTaskPresenter.currentTask = (Task) ((ArrayList) list2).remove(DeliveryExtensionsKt.indexOfNextOrder(list2));
                arrayList = new ArrayList<>();
                Task taskInProgress = deliveryNextTaskPresenter.currentTask;
                // currentTask was assigned from the list just above, so this throws only if the
                // list held a null element.
                if (taskInProgress == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("taskInProgress");
                }
                arrayList.add(new NextOrderItem(taskInProgress, new TaskHeaderItem(Integer.valueOf(R.string.next_order), null, null, 6), deliveryNextTaskPresenter.taskSubject, deliveryNextTaskPresenter.taskUpdates));
                for (Map.Entry entry : (Set<Map.Entry>) ((TreeMap) AppUtilsKt.groupAndSortTasks(list2)).entrySet()) {
                    TaskStatusType taskStatusType = (TaskStatusType) entry.getKey();
                    List list5 = (List) entry.getValue();
                    Integer valueOf = list5.size();
                    // One header per group is shared by all of that group's items, unlike the
                    // grouped branch, which builds a new header for each item.
                    TaskHeaderItem taskHeaderItem2 = new TaskHeaderItem(null, taskStatusType, valueOf, 1);
                    for (Task task3 : (List<Task>) list5) {
                        arrayList.add(new OrderItem2(task3, taskHeaderItem2, deliveryNextTaskPresenter.taskUpdates, deliveryNextTaskPresenter.featureFlags.isOrderLinePostdeliveryStartSupportEnabled()));
                    }
                }
            }
            nextTaskView2.showTasks(arrayList);
        }
    }

    public TaskListConsumer(DeliveryNextTaskPresenter deliveryNextTaskPresenter) {
        this.presenter = deliveryNextTaskPresenter;
    }
}
