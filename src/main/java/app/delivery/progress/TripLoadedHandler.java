/*
 * Renders the delivery-progress screen once a trip and its driver are loaded. invoke stores both
 * on the presenter, then shows either an empty state for a completed trip or the trip title with
 * the active layout. It then builds the flexible-adapter item list and hands it to showTaskList.
 * The grouped-task-list flag picks the build: grouped mode walks every task by status group, while
 * ungrouped mode pulls the next order out as the in-progress card and lists the rest under status
 * headers. Finally it subscribes to finishSubject, so each call adds one more subscription.
 */
package app.delivery.progress;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TaskEventStatusType;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.deliveryProgress.DeliveryProgressPresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import app.trips.deliveryprogress.items.OrderInProgressItem;
import app.trips.deliveryprogress.items.TaskHeaderItem;
import app.trips.deliveryprogress.items.OrderItem2;
import app.delivery.util.TripUtilsKt;
import app.design.progress.OrderCountHeaderItem;
import app.trips.pickup.trip.TripWithDriver;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TripLoadedHandler extends Lambda<Unit> implements Function1<TripWithDriver, Unit> {
    public final DeliveryProgressPresenter presenter;

    public TripLoadedHandler(DeliveryProgressPresenter deliveryProgressPresenter) {
        super(1);
        this.presenter = deliveryProgressPresenter;
    }

    @Override
    public Unit invoke(TripWithDriver it) {
        Intrinsics.checkNotNullParameter(it, "it");
        DeliveryProgressPresenter presenter = this.presenter;
        // The driver and trip are written to the presenter first, because every later step reads
        // them back from the presenter rather than from the result.
        presenter.driver = it.driver;
        Trip loadedTrip = it.trip;
        presenter.trip = loadedTrip;
        if (loadedTrip == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trip");
            throw null;
        }
        // A completed trip clears the title with null and shows the empty state. The task list
        // below is still built in either case.
        if (TripUtilsKt.isCompleted(loadedTrip)) {
            DeliveryProgressView titleView = presenter.view;
            if (titleView != null) {
                titleView.showTripTitle(null);
            }
            DeliveryProgressView stateView = presenter.view;
            if (stateView != null) {
                stateView.showEmptyState();
            }
        } else {
            DeliveryProgressView titleView = presenter.view;
            if (titleView != null) {
                Trip trip = presenter.trip;
                if (trip == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("trip");
                    throw null;
                }
                titleView.showTripTitle(trip.getDisplayTripId());
            }
            DeliveryProgressView stateView = presenter.view;
            if (stateView != null) {
                stateView.showActiveTrip();
            }
        }
        DeliveryProgressView view = presenter.view;
        if (view != null) {
            Trip trip = presenter.trip;
            if (trip == null) {
                Intrinsics.throwUninitializedPropertyAccessException("trip");
                throw null;
            }
            // The ungrouped branch calls remove on this same list object, not on a copy.
            List tasks = trip.getDeliveryTasks();
            Intrinsics.checkNotNullExpressionValue(tasks, "trip.deliveryTasks");
            boolean grouped = presenter.featureFlags.isGroupedTaskListEnabled();
            // Stays 0 unless the search below finds a task whose event status is
            // ENROUTE_TO_DROPOFF, in which case it becomes 1.
            int hasTaskInProgress = 0;
            ArrayList<eu.davidea.flexibleadapter.items.AbstractFlexibleItem> items;
            if (grouped) {
                items = new ArrayList<>();
                // Look for any task that is already en route to drop-off
                search: {
                    // An empty list leaves the flag at 0. The do-while stops at the first match
                    // and never looks at later tasks.
                    if (!tasks.isEmpty()) {
                        Iterator iterator = tasks.iterator();
                        Boolean inProgress;
                        do {
                            if (!iterator.hasNext()) {
                                break search;
                            }
                            // The event status is matched as a string against the enum constant's
                            // name, and a null event status throws here.
                            inProgress = ((Task) iterator.next()).getEventStatus().equals(TaskEventStatusType.ENROUTE_TO_DROPOFF.name());
                            Intrinsics.checkNotNullExpressionValue(inProgress, "it.isInProgress");
                        } while (!inProgress);
                        hasTaskInProgress = 1;
                    }
                }
                // The result is cast to TreeMap, so status groups are visited in that map's key
                // order.
                for (Map.Entry entry : (Set<Map.Entry>) ((TreeMap) app.util.AppUtilsKt.groupAndSortTasks(tasks)).entrySet()) {
                    TaskStatusType status = (TaskStatusType) entry.getKey();
                    List groupTasks = (List) entry.getValue();
                    Integer groupSize = groupTasks.size();
                    // This header is made once per status group and attached to each OrderItem2 in
                    // the group, but it is not itself added to items.
                    TaskHeaderItem groupHeader = new TaskHeaderItem(null, status, groupSize, 1);
                    Intrinsics.checkNotNullExpressionValue(groupTasks, "tasks");
                    for (Task task : (List<Task>) groupTasks) {
                        // A task gets the in-progress card when it is unfinished and either en
                        // route, or when no task at all is en route. Example: with no task en
                        // route, three unfinished tasks each get their own header and card. With
                        // one task en route, only that task does, and the rest become OrderItem2
                        // rows.
                        if (!task.isFinished() && (Boolean.valueOf(task.getEventStatus().equals(TaskEventStatusType.ENROUTE_TO_DROPOFF.name()))
                                || hasTaskInProgress == 0)) {
                            Integer headerText = com.miroro.sparkdriver.R.string.order_in_progress_header_text;
                            items.add(new TaskHeaderItem(headerText, null, null, 6));
                            // The local names differ from the presenter subjects they hold. The
                            // item receives the subjects in this exact order, so keep that order
                            // when changing either side.
                            io.reactivex.subjects.PublishSubject<Task> callObserver = presenter.arrivalSubject;
                            io.reactivex.subjects.PublishSubject<Task> messageObserver = presenter.signatureSubject;
                            io.reactivex.subjects.PublishSubject<Task> openNavigationObserver = presenter.finishSubject;
                            io.reactivex.subjects.PublishSubject<Task> arrivedObserver = presenter.photoSubject;
                            io.reactivex.subjects.PublishSubject<Task> taskClickObserver = presenter.confirmSubject;
                            boolean contactEnabled = presenter.featureFlags.isRescheduleEnabled();
                            boolean returnEnabled = presenter.featureFlags.isOrderLinePostdeliveryStartSupportEnabled();
                            items.add(new OrderInProgressItem(task, callObserver, messageObserver, openNavigationObserver, arrivedObserver, taskClickObserver, contactEnabled, returnEnabled));
                        } else {
                            io.reactivex.subjects.PublishSubject<Task> taskClickObserver = presenter.confirmSubject;
                            boolean returnEnabled = presenter.featureFlags.isOrderLinePostdeliveryStartSupportEnabled();
                            items.add(new OrderItem2(task, groupHeader, taskClickObserver, returnEnabled));
                        }
                    }
                }
            } else {
                // A copy sorted by drop number is taken before the remove below, so indexOf can
                // still find the removed task in it.
                List sortedTasks = kotlin.collections.CollectionsKt.sortedWith(kotlin.collections.CollectionsKt.toList(tasks), new TaskPriorityComparator<>());
                // Counted before the remove, so the total includes the current task.
                presenter.tasksRemaining = tasks.size();
                // The removed task becomes the in-progress card and is left out of the groups
                // built below. An index outside the list, including any index on an empty list,
                // makes remove throw.
                Task removedTask = (Task) tasks.remove(app.delivery.util.DeliveryExtensionsKt.indexOfNextOrder(tasks));
                presenter.currentTask = removedTask;
                if (removedTask == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firstTask");
                    throw null;
                }
                // This is the removed task's 1-based place in drop-number order. Example: for
                // drops 1, 2 and 3 with drop 2 removed, indexOf returns 1, so tasksCompleted is 2
                // and tasksRemaining is 3.
                presenter.tasksCompleted = sortedTasks.indexOf(removedTask) + 1;
                items = new ArrayList<>();
                Driver driver = presenter.driver;
                eu.davidea.flexibleadapter.items.AbstractHeaderItem header;
                // A driver whose showsOrderPosition is true gets a count header built from those
                // two numbers. Every other case, including a null driver, gets the plain
                // order-in-progress text header.
                if (driver != null && driver.showsOrderPosition()) {
                    int position = presenter.tasksCompleted;
                    int count = presenter.tasksRemaining;
                    header = new OrderCountHeaderItem(position, count);
                } else {
                    Integer headerText = com.miroro.sparkdriver.R.string.order_in_progress;
                    header = new TaskHeaderItem(headerText, null, null, 6);
                }
                items.add(header);
                Task firstTask = presenter.currentTask;
                if (firstTask == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firstTask");
                    throw null;
                }
                io.reactivex.subjects.PublishSubject<Task> callObserver = presenter.arrivalSubject;
                io.reactivex.subjects.PublishSubject<Task> messageObserver = presenter.signatureSubject;
                io.reactivex.subjects.PublishSubject<Task> openNavigationObserver = presenter.finishSubject;
                io.reactivex.subjects.PublishSubject<Task> arrivedObserver = presenter.photoSubject;
                io.reactivex.subjects.PublishSubject<Task> taskClickObserver = presenter.confirmSubject;
                boolean contactEnabled = presenter.featureFlags.isRescheduleEnabled();
                boolean returnEnabled = presenter.featureFlags.isOrderLinePostdeliveryStartSupportEnabled();
                items.add(new OrderInProgressItem(firstTask, callObserver, messageObserver, openNavigationObserver, arrivedObserver, taskClickObserver, contactEnabled, returnEnabled));
                // Only the tasks left after the remove are grouped. A new status header is built
                // for each task here, rather than once per group as in the grouped branch.
                for (Map.Entry entry : (Set<Map.Entry>) ((TreeMap) app.util.AppUtilsKt.groupAndSortTasks(tasks)).entrySet()) {
                    TaskStatusType status = (TaskStatusType) entry.getKey();
                    List groupTasks = (List) entry.getValue();
                    Intrinsics.checkNotNullExpressionValue(groupTasks, "tasks");
                    for (Task task : (List<Task>) groupTasks) {
                        Integer groupSize = groupTasks.size();
                        TaskHeaderItem groupHeader = new TaskHeaderItem(null, status, groupSize, 1);
                        io.reactivex.subjects.PublishSubject<Task> itemClickObserver = presenter.confirmSubject;
                        boolean itemReturnEnabled = presenter.featureFlags.isOrderLinePostdeliveryStartSupportEnabled();
                        items.add(new OrderItem2(task, groupHeader, itemClickObserver, itemReturnEnabled));
                    }
                }
            }
            // Without a view, no list is built at all, but the finishSubject subscription below
            // still happens.
            view.showTaskList(items);
        }
        DeliveryProgressPresenter navigationPresenter = this.presenter;
        // The driver is read from the result, not from presenter.driver, and a null driver throws
        // here.
        boolean navigationEnabled = it.driver.isNavigationEnabled();
        // Each emission goes to a TaskAcceptConsumer holding the navigation setting captured at
        // this moment. Errors are only logged by TripErrorLogger.
        Disposable disposable = navigationPresenter.finishSubject.subscribe(new TaskAcceptConsumer<>(navigationPresenter, navigationEnabled), new TripErrorLogger<>(navigationPresenter), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        Intrinsics.checkNotNullExpressionValue(disposable, "openNavigationObserver\n \u2026(TAG, it) }\n            )");
        navigationPresenter.addDisposable(disposable);
        return Unit.INSTANCE;
    }
}
