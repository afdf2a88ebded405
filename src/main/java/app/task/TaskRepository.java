/*
 * Coordinates task state between the local task store (TaskManager), the remote status updater and
 * the returns data source. Most operations return a lazy RxJava Single or Completable, so nothing
 * runs until it is subscribed. Status changes usually follow one order: the local record is
 * updated first, and only after that succeeds is the change sent to the remote side. A local
 * failure therefore stops the remote send. Higher-level flows such as dispatchTrip,
 * startEnrouteToDropoff and completeTask chain these primitives with flatMap. Each step feeds the
 * next step the task, or the id, that it emits.
 */
package app.task;

import android.location.Location;

import com.miroro.sparkdriver.data.model.DeliveryStatus;
import com.miroro.sparkdriver.data.model.IdScanStatus;
import com.miroro.sparkdriver.data.model.OrderItem;
import com.miroro.sparkdriver.data.model.ElviRex;
import com.miroro.sparkdriver.data.model.ReturnItem;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.sparkdriver.data.model.reason.ReturnReason;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.data.model.version.DropOffLocation;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.database.ReturnsDataSource;
import app.delivery.workschedule.DeliveryStatusRepository;
import app.delivery.workschedule.DeliveryStatusWorkEnqueuer;
import app.delivery.workschedule.DeliveryStatusWorkerDependencies;
import app.delivery.workschedule.SaveDeliveryStatusAction;
import app.trip.taskstatus.TaskStatusUpdater;
import app.trip.taskstatus.UpdateTaskStatusCallable;
import app.task.trip.ClearCurrentTaskAction;
import app.task.trip.TripTaskStatusUpdater;
import app.task.trip.ReturnTaskUpdater;
import app.task.trip.TaskByIdLoader;
import app.task.trip.TaskManager;
import app.task.trip.TaskSaver;
import app.task.trip.TaskStatusSaver;
import app.task.trip.TripTaskFetcher;
import app.task.trip.TripTaskLoader;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class TaskRepository {
    /**
     * Sends status changes off the device. It is reached only after a local update has succeeded.
     */
    public final TaskStatusUpdater remoteTaskData;
    /**
     * Local task store. Every flow reads or writes it before anything is sent remotely.
     */
    public final TaskManager localTaskData;
    public final ReturnsDataSource returnsDataSource;
    /**
     * Built once in the constructor from the local store's current-task query and kept as a field;
     * no method here reads it.
     */
    public final Single<Task> currentTaskStream;

    public TaskRepository(TaskStatusUpdater remoteTaskData, TaskManager localTaskData, ReturnsDataSource returnsDataSource) {
        Intrinsics.checkNotNullParameter(remoteTaskData, "remoteTaskData");
        Intrinsics.checkNotNullParameter(localTaskData, "localTaskData");
        Intrinsics.checkNotNullParameter(returnsDataSource, "returnsDataSource");
        this.remoteTaskData = remoteTaskData;
        this.localTaskData = localTaskData;
        this.returnsDataSource = returnsDataSource;
        this.currentTaskStream = localTaskData.loadCurrentTask();
    }

    // Bit 0 of the mask selects REJECTED as the status
    public static Single updateTaskStatusLocalOnlyWithDefaults$default(TaskRepository taskRepository, TaskStatusType taskStatusType, int i) {
        // The taskStatusType argument is used unless the mask selects the default.
        TaskStatusType status;
        if ((i & 1) != 0) {
            status = TaskStatusType.REJECTED;
        } else {
            status = taskStatusType;
        }
        Objects.requireNonNull(taskRepository);
        Intrinsics.checkNotNullParameter(status, "status");
        // The second step receives the task emitted by the local update, so the return reason is
        // built from that task's reason fields.
        Single single = taskRepository.updateTaskStatusLocalOnly(status).flatMap(new UpdateStatusWithReasonFunction<>(taskRepository, status));
        Intrinsics.checkNotNullExpressionValue(single, "updateTaskStatusLocalOnl\u2026          )\n            }");
        return single;
    }

    /**
     * Clearing happens only on subscription, because the action is wrapped rather than run here;
     * calling this without subscribing changes nothing.
     */
    public final io.reactivex.Completable clearCurrentTask() {
        TaskManager taskManager = this.localTaskData;
        Objects.requireNonNull(taskManager);
        ClearCurrentTaskAction action = new ClearCurrentTaskAction(taskManager);
        io.reactivex.internal.operators.completable.CompletableFromAction completable = new io.reactivex.internal.operators.completable.CompletableFromAction(action);
        Intrinsics.checkNotNullExpressionValue(completable, "Completable.fromAction {\u2026.clearCurrentTask()\n    }");
        return completable;
    }

    /**
     * Marks a task as finished, chooses its final status from the returned items, stores that
     * status locally and then records a delivery status for remote delivery. The status rules are:
     * no returned items gives DELIVERED; one returned item per order line, all fully rejected,
     * gives REJECTED; anything else gives PARTIAL_DELIVERY. For example, 3 order lines with 3
     * fully rejected items gives REJECTED. 3 lines with 2 fully rejected items gives
     * PARTIAL_DELIVERY, because the counts differ.
     */
    public final Single<Task> completeTask(Trip trip,
                                      Task task,
                                      String username, List<ElviRex> elviRexList, DropOffLocation dropOffLocation, boolean unattended, List<? extends ReturnItem> returnItems, IdScanStatus idScanStatus) {
        List<OrderItem> orderLines;
        TaskStatusType taskStatusType;
        orderLines = task.getOrderLines();
        Intrinsics.checkNotNullExpressionValue(orderLines, "task.orderLines");
        if (returnItems.isEmpty()) {
            taskStatusType = TaskStatusType.DELIVERED;
        } else if (orderLines.size() == returnItems.size()) {
            Intrinsics.checkNotNullParameter(returnItems, "$this$hasAllItemsRejected");
            // Rejected only when every returned item is rejected
            boolean allRejected = true;
            if (!returnItems.isEmpty()) {
                Iterator<? extends ReturnItem> iterator = returnItems.iterator();
                while (iterator.hasNext()) {
                    // One item that is not fully rejected is enough to make the result
                    // PARTIAL_DELIVERY, so the loop stops there.
                    if (!iterator.next().isFullyRejected()) {
                        allRejected = false;
                        break;
                    }
                }
            }
            if (allRejected) {
                taskStatusType = TaskStatusType.REJECTED;
            } else {
                taskStatusType = TaskStatusType.PARTIAL_DELIVERY;
            }
        } else {
            taskStatusType = TaskStatusType.PARTIAL_DELIVERY;
        }
        // The status is wrapped in a Single so that the local update and the remote recording run
        // as one chain, in order, on subscription.
        Single<Task> result = Single.just(taskStatusType).flatMap(new io.reactivex.functions.Function() {
            @Override
            public Object apply(Object value) {
                TaskStatusType statusType = (TaskStatusType) value;
                Intrinsics.checkNotNullParameter(statusType, "it");
                return TaskRepository.this.localTaskData.updateTaskStatus(task, statusType);
            }
        }).flatMap(new io.reactivex.functions.Function() {
            @Override
            public Object apply(Object value) {
                Task updatedTask = (Task) value;
                Intrinsics.checkNotNullParameter(updatedTask, "it");
                // The delivery record uses the stored task's id, effective status and reason code,
                // not the caller's task, so it reflects what was just saved.
                String id = updatedTask.getId();
                Intrinsics.checkNotNullExpressionValue(id, "it.id");
                String taskStatus = updatedTask.getEffectiveStatus();
                Intrinsics.checkNotNullExpressionValue(taskStatus, "it.taskStatus");
                // The completion time is taken when this step runs, after the local update, not
                // when completeTask was called.
                long currentTimeMillis = System.currentTimeMillis();
                String reason = updatedTask.getReasonCode();
                DeliveryStatus deliveryStatus = new DeliveryStatus(id,
                        taskStatus,
                        currentTimeMillis,
                        elviRexList,
                        dropOffLocation,
                        unattended,
                        returnItems, reason,
                        username, idScanStatus);
                TaskStatusUpdater statusUpdater = TaskRepository.this.remoteTaskData;
                Objects.requireNonNull(statusUpdater);
                Intrinsics.checkNotNullParameter(trip, "trip");
                Intrinsics.checkNotNullParameter(task, "task");
                Intrinsics.checkNotNullParameter(deliveryStatus, "deliveryStatus");
                DeliveryStatusWorkerDependencies deliveryStatusWorkScheduleInteractor = statusUpdater.deliveryStatusWorkScheduleInteractor;
                Objects.requireNonNull(deliveryStatusWorkScheduleInteractor);
                Intrinsics.checkNotNullParameter(trip, "trip");
                Intrinsics.checkNotNullParameter(deliveryStatus, "deliveryStatus");
                DeliveryStatusRepository deliveryStatusRepository = deliveryStatusWorkScheduleInteractor.repository;
                Objects.requireNonNull(deliveryStatusRepository);
                Intrinsics.checkNotNullParameter(deliveryStatus, "deliveryStatus");
                // The delivery status is saved first. Only if that save completes does
                // doOnComplete enqueue the background work for it. A failed save therefore
                // enqueues nothing and makes the returned Single fail.
                SaveDeliveryStatusAction saveAction = new SaveDeliveryStatusAction(deliveryStatusRepository, deliveryStatus);
                io.reactivex.Completable saveCompletable = new io.reactivex.internal.operators.completable.CompletableFromAction(saveAction);
                Intrinsics.checkNotNullExpressionValue(saveCompletable, "Completable.fromAction {\u2026tus(deliveryStatus)\n    }");
                io.reactivex.Completable enqueued = saveCompletable.doOnComplete(
                        new DeliveryStatusWorkEnqueuer(deliveryStatusWorkScheduleInteractor, trip, deliveryStatus)
                );
                Intrinsics.checkNotNullExpressionValue(enqueued, "deliveryStatusRepository\u2026tus.taskId)\n            }");
                // After the save and enqueue, the Single's value comes from
                // UpdateTaskStatusCallable. That callable is given the caller's original trip and
                // task, not the updated copy.
                Single updateSingle = enqueued.toSingle(
                        new UpdateTaskStatusCallable<>(statusUpdater,
                                trip,
                                task)
                );
                Intrinsics.checkNotNullExpressionValue(updateSingle, "deliveryStatusWorkSchedu\u2026       task\n            }");
                return updateSingle;
            }
        });
        Intrinsics.checkNotNullExpressionValue(result, "Single.just(getDeliveryS\u2026veryStatus)\n            }");
        return result;
    }

    /**
     * Dispatches a whole trip in three steps. First every task of the trip is set to DISPATCHED
     * locally. Then a task is loaded by the trip id. Finally that task is started en route to
     * drop-off, which makes it current and sends the status remotely. A failure at any step stops
     * the later ones.
     */
    public final Single<Task> dispatchTrip(Trip trip, Location location) {
        Intrinsics.checkNotNullParameter(trip, "trip");
        Intrinsics.checkNotNullParameter(location, "location");
        TaskManager taskManager = this.localTaskData;
        String tripId = trip.getTripId();
        Intrinsics.checkNotNullExpressionValue(tripId, "trip.tripId");
        Single<Task> result = taskManager.updateTripTaskStatus(tripId, TaskStatusType.DISPATCHED).flatMap(
                new io.reactivex.functions.Function() {
                    @Override
                    public Object apply(Object value) {
                        // The string emitted by the bulk update is only null-checked; the trip id
                        // is read again from the trip itself.
                        Intrinsics.checkNotNullParameter((String) value, "it");
                        TaskManager localManager = TaskRepository.this.localTaskData;
                        String tripIdValue = trip.getTripId();
                        Intrinsics.checkNotNullExpressionValue(tripIdValue, "trip.tripId");
                        return localManager.loadTask(tripIdValue);
                    }
                }).flatMap(new io.reactivex.functions.Function() {
                    @Override
                    public Object apply(Object value) {
                        Task task = (Task) value;
                        Intrinsics.checkNotNullParameter(task, "it");
                        return TaskRepository.this.startEnrouteToDropoff(trip, task, location);
                    }
                });
        Intrinsics.checkNotNullExpressionValue(result, "localTaskData.setAllTask\u2026Off(trip, it, location) }");
        return result;
    }

    /**
     * Makes the task the current task before changing its status. The ENROUTE_TO_DROPOFF update
     * therefore runs only after the current-task save has succeeded, and it applies to the task
     * that the save emits.
     */
    public final Single<Task> startEnrouteToDropoff(Trip trip, Task task, Location location) {
        Intrinsics.checkNotNullParameter(trip, "trip");
        Intrinsics.checkNotNullParameter(task, "task");
        Intrinsics.checkNotNullParameter(location, "location");
        Single<Task> result = setAsCurrentTask(task).flatMap(new io.reactivex.functions.Function() {
            @Override
            public Object apply(Object value) {
                Task nextTask = (Task) value;
                Intrinsics.checkNotNullParameter(nextTask, "it");
                return TaskRepository.this.updateTaskStatus(trip, nextTask, TaskStatusType.ENROUTE_TO_DROPOFF, location);
            }
        });
        Intrinsics.checkNotNullExpressionValue(result, "setAsCurrentTask(task)\n \u2026E_TO_DROPOFF, location) }");
        return result;
    }

    /**
     * Returns tasks for the trip selected by TripTaskFetcher; the query runs again on each
     * subscription because it is wrapped in Single.create.
     */
    public final Single<List<Task>> getTasksForTrip(String tripId) {
        Intrinsics.checkNotNullParameter(tripId, "tripId");
        TaskManager taskManager = this.localTaskData;
        Objects.requireNonNull(taskManager);
        Intrinsics.checkNotNullParameter(tripId, "tripId");
        TripTaskFetcher fetcher = new TripTaskFetcher<>(taskManager, tripId);
        io.reactivex.internal.operators.single.SingleCreate single = new io.reactivex.internal.operators.single.SingleCreate<>(fetcher);
        Intrinsics.checkNotNullExpressionValue(single, "Single.create {\n        \u2026bleForTrip(tripId))\n    }");
        return single;
    }

    /**
     * Like getTasksForTrip, but the selection is made by TripTaskLoader; each subscription runs a
     * fresh load.
     */
    public final Single<List<Task>> getAllTripTasks(String tripId) {
        Intrinsics.checkNotNullParameter(tripId, "tripId");
        TaskManager taskManager = this.localTaskData;
        Objects.requireNonNull(taskManager);
        Intrinsics.checkNotNullParameter(tripId, "tripId");
        TripTaskLoader loader = new TripTaskLoader<>(taskManager, tripId);
        io.reactivex.internal.operators.single.SingleCreate single = new io.reactivex.internal.operators.single.SingleCreate<>(loader);
        Intrinsics.checkNotNullExpressionValue(single, "Single.create {\n        \u2026        }\n        }\n    }");
        return single;
    }

    /**
     * Loads one task by id on subscription; the result and the error for an unknown id come from
     * TaskByIdLoader.
     */
    public final Single<Task> getTask(String taskId) {
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        TaskManager taskManager = this.localTaskData;
        Objects.requireNonNull(taskManager);
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        TaskByIdLoader loader = new TaskByIdLoader<>(taskManager, taskId);
        io.reactivex.internal.operators.single.SingleCreate single = new io.reactivex.internal.operators.single.SingleCreate<>(loader);
        Intrinsics.checkNotNullExpressionValue(single, "Single.create {\n        \u2026otFoundException())\n    }");
        return single;
    }

    /**
     * Starts a return in two steps. First the task is stored locally as ENROUTE_TO_RETURN together
     * with the return reason. Then that status is sent remotely. Unlike updateTaskToReturn, this
     * path sends the remote status directly, without updating the local status a second time.
     */
    public final Single<Task> startReturn(Trip trip, Task task, ReturnReason returnReason, Location location) {
        Intrinsics.checkNotNullParameter(trip, "trip");
        Intrinsics.checkNotNullParameter(task, "task");
        Intrinsics.checkNotNullParameter(returnReason, "returnReason");
        Intrinsics.checkNotNullParameter(location, "location");
        TaskManager taskManager = this.localTaskData;
        TaskStatusType taskStatusType = TaskStatusType.ENROUTE_TO_RETURN;
        Objects.requireNonNull(taskManager);
        Intrinsics.checkNotNullParameter(task, "task");
        Intrinsics.checkNotNullParameter(taskStatusType, "status");
        Intrinsics.checkNotNullParameter(returnReason, "returnReason");
        ReturnTaskUpdater updater = new ReturnTaskUpdater<>(taskManager, task, taskStatusType, returnReason);
        Single single = new io.reactivex.internal.operators.single.SingleCreate<>(updater);
        Intrinsics.checkNotNullExpressionValue(single, "Single.create {\n        \u2026 it.onSuccess(task)\n    }");
        Single<Task> result = single.flatMap(
                new io.reactivex.functions.Function() {
                    @Override
                    public Object apply(Object value) {
                        Intrinsics.checkNotNullParameter((Task) value, "it");
                        // The remote send uses the caller's task object, not the one emitted by
                        // the local step.
                        return TaskRepository.this.remoteTaskData.sendTaskStatus(trip, task, TaskStatusType.ENROUTE_TO_RETURN, location);
                    }
                });
        Intrinsics.checkNotNullExpressionValue(result, "localTaskData.postPickup\u2026TE_TO_RETURN, location) }");
        return result;
    }

    /**
     * Records the return locally through returnTask, then goes through updateTaskStatus. That
     * writes ENROUTE_TO_RETURN locally once more before sending it remotely, so the task's status
     * is written locally twice in this path.
     */
    public final Single<Task> updateTaskToReturn(Trip trip, Task task, ReturnReason returnReason, Location location) {
        Intrinsics.checkNotNullParameter(trip, "trip");
        Intrinsics.checkNotNullParameter(task, "task");
        Intrinsics.checkNotNullParameter(returnReason, "returnReason");
        Intrinsics.checkNotNullParameter(location, "location");
        Single<Task> result = this.localTaskData.returnTask(task,
                TaskStatusType.ENROUTE_TO_RETURN, returnReason)
                .flatMap(new io.reactivex.functions.Function() {
                    @Override
                    public Object apply(Object value) {
                        Intrinsics.checkNotNullParameter((Task) value, "it");
                        return TaskRepository.this.updateTaskStatus(trip, task, TaskStatusType.ENROUTE_TO_RETURN, location);
                    }
                });
        Intrinsics.checkNotNullExpressionValue(result, "localTaskData.updateTask\u2026TE_TO_RETURN, location) }");
        return result;
    }

    /**
     * Shared local-then-remote status path used by several flows. A local failure ends the chain
     * before anything is sent.
     */
    public final Single<Task> updateTaskStatus(Trip trip,
                                          Task task,
                                          TaskStatusType taskStatusType, Location location) {
        Single<Task> result = this.localTaskData.updateTaskStatus(task, taskStatusType)
                .flatMap(new io.reactivex.functions.Function() {
                    @Override
                    public Object apply(Object value) {
                        Intrinsics.checkNotNullParameter((Task) value, "it");
                        // The remote call receives the caller's task argument; the task emitted by
                        // the local update is ignored apart from the null check.
                        return TaskRepository.this.remoteTaskData.sendTaskStatus(trip, task, taskStatusType, location);
                    }
                });
        Intrinsics.checkNotNullExpressionValue(result, "localTaskData.updateTask\u2026          )\n            }");
        return result;
    }

    /**
     * Saving the current task is deferred until subscription; the Single emits the task that
     * TaskSaver stores.
     */
    public final Single<Task> setAsCurrentTask(Task task) {
        Intrinsics.checkNotNullParameter(task, "task");
        TaskManager taskManager = this.localTaskData;
        Objects.requireNonNull(taskManager);
        Intrinsics.checkNotNullParameter(task, "task");
        TaskSaver saver = new TaskSaver<>(taskManager, task);
        io.reactivex.internal.operators.single.SingleCreate single = new io.reactivex.internal.operators.single.SingleCreate<>(saver);
        Intrinsics.checkNotNullExpressionValue(single, "Single.create {\n        \u2026onSuccess(task)\n        }");
        return single;
    }

    /**
     * Marks the task REASSIGNED locally only; nothing is sent remotely here, and the Single emits
     * a String.
     */
    public final Single<String> reassignTask(String taskId) {
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        TaskManager taskManager = this.localTaskData;
        TaskStatusType taskStatusType = TaskStatusType.REASSIGNED;
        Objects.requireNonNull(taskManager);
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        Intrinsics.checkNotNullParameter(taskStatusType, "status");
        TripTaskStatusUpdater saver = new TripTaskStatusUpdater<>(taskManager, taskStatusType, taskId);
        io.reactivex.internal.operators.single.SingleCreate single = new io.reactivex.internal.operators.single.SingleCreate<>(saver);
        Intrinsics.checkNotNullExpressionValue(single, "Single.create {\n        \u2026Success(taskId)\n        }");
        return single;
    }

    /**
     * Changes the status of whichever task is current at subscription time and stores it locally
     * only, with no remote send.
     */
    public final Single<Task> updateTaskStatusLocalOnly(TaskStatusType taskStatusType) {
        Intrinsics.checkNotNullParameter(taskStatusType, "status");
        Single<Task> result = this.localTaskData.loadCurrentTask().flatMap(new io.reactivex.functions.Function() {
            @Override
            public Object apply(Object value) {
                Task task = (Task) value;
                Intrinsics.checkNotNullParameter(task, "it");
                TaskManager taskManager = TaskRepository.this.localTaskData;
                Objects.requireNonNull(taskManager);
                Intrinsics.checkNotNullParameter(task, "task");
                Intrinsics.checkNotNullParameter(taskStatusType, "status");
                TaskStatusSaver updater = new TaskStatusSaver<>(taskManager, task, taskStatusType);
                io.reactivex.internal.operators.single.SingleCreate single = new io.reactivex.internal.operators.single.SingleCreate<>(updater);
                Intrinsics.checkNotNullExpressionValue(single, "Single.create {\n        \u2026onSuccess(task)\n        }");
                return single;
            }
        });
        Intrinsics.checkNotNullExpressionValue(result, "localTaskData.currentTas\u2026usLocalOnly(it, status) }");
        return result;
    }
}
