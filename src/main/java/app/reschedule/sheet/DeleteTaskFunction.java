/*
 * Builds the work that removes one task from its trip. It filters the trip's delivery tasks by the
 * task's id, then either saves the shortened trip or, when nothing remains, deletes the trip. Both
 * branches first delete the task by id and then clear the current task, chained with andThen so
 * that each step starts only after the one before it completes.
 */
package app.reschedule.sheet;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.task.DeleteTasksByIds;
import app.data.trip.TripDeleteAction;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.internal.operators.completable.CompletableFromSingle;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteTaskFunction<T, R> implements Function<List<? extends Task>, Completable> {
    public final RescheduleRepositories repositories;
    public final Trip trip;
    public final Task task;

    public DeleteTaskFunction(RescheduleRepositories repositories, Trip trip, Task task) {
        this.repositories = repositories;
        this.trip = trip;
        this.task = task;
    }

    @Override
    public Completable apply(List<? extends Task> updatedTripTasks) {
        Intrinsics.checkNotNullParameter(updatedTripTasks, "it");

        // The trip is changed in place by setDeliveryTasks as soon as apply runs, before the
        // returned Completable is subscribed.
        Trip currentTrip = this.trip;
        List<Task> deliveryTasks = currentTrip.getDeliveryTasks();
        ArrayList updatedDeliveryTasks = new ArrayList();
        Iterator<Task> taskIterator = deliveryTasks.iterator();

        // keep every delivery task except the one being removed
        while(taskIterator.hasNext()) {
            Task deliveryTask = taskIterator.next();
            // Ids are compared with areEqual, so two null ids count as equal, and every delivery
            // task sharing the id is dropped; for tasks A, B, C, removing B leaves A, C.
            if (!Intrinsics.areEqual(this.task.getId(), deliveryTask.getId())) {
                updatedDeliveryTasks.add(deliveryTask);
            }
        }

        String[] taskIdsList = new String[]{this.task.getId()};
        Completable completable;
        // With A and C left, the trip is saved as the current trip; had the trip held only B, the
        // list would be empty and the trip deleted instead.
        if (!updatedDeliveryTasks.isEmpty()) {
            currentTrip.setDeliveryTasks(updatedDeliveryTasks);
            DeleteTasksByIds deleteTasksAction = new DeleteTasksByIds(this.repositories.taskRepository, taskIdsList);
            Completable deleteTasks = new CompletableFromAction(deleteTasksAction);
            Completable afterDelete = deleteTasks.andThen(this.repositories.taskRepository.clearCurrentTask());
            Single savedTrip = this.repositories.tripRepository.setCurrentTrip(currentTrip);
            completable = afterDelete.andThen(new CompletableFromSingle<>(savedTrip));
        } else {
            // no delivery tasks left, so the whole trip is removed
            DeleteTasksByIds deleteTasksAction = new DeleteTasksByIds(this.repositories.taskRepository, taskIdsList);
            Completable deleteTasks = new CompletableFromAction(deleteTasksAction);
            Completable afterDelete = deleteTasks.andThen(this.repositories.taskRepository.clearCurrentTask());
            TripDeleteAction tripDeleteAction = new TripDeleteAction(this.repositories.tripRepository, currentTrip);
            CompletableFromAction deleteTrip = new CompletableFromAction(tripDeleteAction);
            completable = afterDelete.andThen(deleteTrip);
        }

        return completable;
    }
}
