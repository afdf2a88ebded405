/*
 * Builds lazy RxJava Singles of ReturnItem lists from the returns store: for the current task, for
 * the current trip, and for a given task id. The current-task path resolves the task from
 * taskRepository and reuses returnsForTask; the current-trip path resolves the trip and runs
 * TripReturnsQuery, which, like ReturnsTaskSaver, reads returnsDataSource from this repository. No
 * query runs until a Single is subscribed, and each subscription queries again.
 */
package app.trip.actions;

import com.miroro.sparkdriver.data.model.ReturnItem;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.List;

import app.task.TaskRepository;
import app.data.trip.TripRepository;
import app.database.ReturnsDataSource;
import app.util2.DefaultSingle;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleCreate;

import kotlin.jvm.internal.Intrinsics;

public final class ReturnsRepository {
    /**
     * Shared store for every read here and for the helpers that receive this repository.
     */
    public final ReturnsDataSource returnsDataSource;
    public final TaskRepository taskRepository;
    public final TripRepository tripRepository;

    /**
     * Any null dependency throws before the fields are set.
     */
    public ReturnsRepository(ReturnsDataSource returnsDataSource, TaskRepository taskRepository, TripRepository tripRepository) {
        Intrinsics.checkNotNullParameter(returnsDataSource, "returnsDataSource");
        Intrinsics.checkNotNullParameter(taskRepository, "taskRepository");
        Intrinsics.checkNotNullParameter(tripRepository, "tripRepository");
        this.returnsDataSource = returnsDataSource;
        this.taskRepository = taskRepository;
        this.tripRepository = tripRepository;
    }

    /**
     * A failure of the current-task stream, or a null task or task id, ends the Single with an
     * error and no query runs.
     */
    public final Single<List<ReturnItem>> currentTaskReturns() {
        Single l = this.taskRepository.currentTaskStream.flatMap(new Function() {
            @Override
            public Object apply(Object o) {
                Task task = (Task) o;
                Intrinsics.checkNotNullParameter(task, "task");
                ReturnsRepository repository = ReturnsRepository.this;
                String id = task.getId();
                Intrinsics.checkNotNullExpressionValue(id, "task.id");
                return repository.returnsForTask(id);
            }
        });
        Intrinsics.checkNotNullExpressionValue(l, "taskRepository.currentTa\u2026getReturnsTask(task.id) }");
        return l;
    }

    /**
     * Trip failures pass through as errors; otherwise the returns whose trip_id matches the trip
     * are emitted.
     */
    public final Single<List<ReturnItem>> currentTripReturns() {
        Single l = this.tripRepository.getCurrentTrip().flatMap(new Function() {
            @Override
            public Object apply(Object o) {
                Trip trip = (Trip) o;
                Intrinsics.checkNotNullParameter(trip, "trip");
                return DefaultSingle.create(new TripReturnsQuery<>(ReturnsRepository.this, trip));
            }
        });
        Intrinsics.checkNotNullExpressionValue(l, "tripRepository.currentTr\u2026          }\n            }");
        return l;
    }

    /**
     * The taskId is checked at call time, but loadReturns runs on the subscribing thread at each
     * subscription; an exception it throws reaches the subscriber as an error through
     * SingleCreate.
     */
    public final Single<List<ReturnItem>> returnsForTask(String taskId) {
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        SingleOnSubscribe onSubscribe = new SingleOnSubscribe() {
            @Override
            public final void subscribe(SingleEmitter it) {
                Intrinsics.checkNotNullParameter(it, "it");
                it.onSuccess(ReturnsRepository.this.returnsDataSource.loadReturns(taskId));
            }
        };
        SingleCreate create = new SingleCreate<>(onSubscribe);
        Intrinsics.checkNotNullExpressionValue(create, "Single.create<List<Retur\u2026ByTask(taskId))\n        }");
        return create;
    }
}
