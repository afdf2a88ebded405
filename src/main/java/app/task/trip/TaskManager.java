/*
 * Coordinates a driver's tasks between the TaskDataSource database and the TaskPreferences store
 * that holds the current task. Each public method builds a cold RxJava Single whose body runs only
 * on subscription, so nothing is read or written until a caller subscribes, and subscribing twice
 * repeats the work. The helper classes in this package reach the same two collaborators through
 * the public fields.
 */
package app.task.trip;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.sparkdriver.data.model.reason.ReturnReason;

import net.sqlcipher.database.SQLiteDatabase;

import app.database.DatabaseDao;
import app.database.TaskDataSource;
import app.driver.error.DriverLimitException;
import app.driver.error.DriverStateException;
import app.prefs.TaskPreferences;
import app.util.AppUtilsKt;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class TaskManager {
    public final TaskDataSource taskDataSource;
    /**
     * The preference store of the single current task, not a database repository.
     */
    public final TaskPreferences taskRepository;

    /**
     * Both collaborators are required; null arguments fail at construction.
     */
    public TaskManager(TaskPreferences taskRepository, TaskDataSource taskDataSource) {
        Intrinsics.checkNotNullParameter(taskRepository, "taskRepository");
        Intrinsics.checkNotNullParameter(taskDataSource, "taskDataSource");
        this.taskRepository = taskRepository;
        this.taskDataSource = taskDataSource;
    }

    /**
     * Emits the task held in TaskPreferences. When none is stored it fails with
     * DriverStateException, and the database is never consulted.
     */
    public final Single<Task> loadCurrentTask() {
        Single<Task> single = new io.reactivex.internal.operators.single.SingleCreate<>(new SingleOnSubscribe<Task>() {
            @Override
            public final void subscribe(SingleEmitter<Task> emitter) {
                Intrinsics.checkNotNullParameter(emitter, "it");
                Task task = TaskManager.this.taskRepository.getTask();
                if (task != null) {
                    emitter.onSuccess(task);
                } else {
                    emitter.onError(new DriverStateException());
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(single, "Single.create {\n        …SetException())\n        }");
        return single;
    }

    /**
     * Passes tripId to getNextTaskForTrip. When that returns null, it fails with DriverLimitException.
     */
    public final Single<Task> loadTask(String tripId) {
        Intrinsics.checkNotNullParameter(tripId, "tripId");
        Single<Task> single = new io.reactivex.internal.operators.single.SingleCreate<>(new SingleOnSubscribe<Task>() {
            @Override
            public final void subscribe(SingleEmitter<Task> emitter) {
                Intrinsics.checkNotNullParameter(emitter, "emitter");
                // The failure type differs from loadCurrentTask's: a trip with no next task gives
                // DriverLimitException.
                Task task = TaskManager.this.taskDataSource.getNextTaskForTrip(tripId);
                if (task != null) {
                    emitter.onSuccess(task);
                } else {
                    emitter.onError(new DriverLimitException());
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(single, "Single.create { emitter …)\n            }\n        }");
        return single;
    }

    /**
     * Sets every task of the trip, except those already REASSIGNED, to the given status in one SQL
     * update and emits the status name. On failure it logs the trip id and status, emits the error
     * and returns before onSuccess. The finally block still ends the transaction, which rolls back
     * because it was never marked successful.
     */
    public final Single<String> updateTripTaskStatus(String tripId, TaskStatusType status) {
        Intrinsics.checkNotNullParameter(tripId, "tripId");
        Intrinsics.checkNotNullParameter(status, "status");
        Single<String> single = new io.reactivex.internal.operators.single.SingleCreate<>(new SingleOnSubscribe<String>() {
            @Override
            public final void subscribe(SingleEmitter<String> emitter) {
                Intrinsics.checkNotNullParameter(emitter, "it");
                DatabaseDao taskDataSource = TaskManager.this.taskDataSource;
                String statusName = status.name();
                SQLiteDatabase database = taskDataSource.writableDatabase();
                database.beginTransaction();
                try {
                    // REASSIGNED is inline SQL, while the status and trip id are bound arguments.
                    // A trip id with no rows updates nothing and still succeeds.
                    database.execSQL("update tasks set delivery_status = ? where trip_id = ? and delivery_status <> 'REASSIGNED'",
                            new String[]{statusName, tripId});
                    database.setTransactionSuccessful();
                } catch (Exception e) {
                    AppUtilsKt.logError("Database", e, "Error on update task status for trip:" + tripId + ", status:" + statusName);
                    emitter.onError(e);
                    return;
                } finally {
                    database.endTransaction();
                }
                emitter.onSuccess(status.name());
            }
        });
        Intrinsics.checkNotNullExpressionValue(single, "Single.create {\n        …ss(status.name)\n        }");
        return single;
    }

    /**
     * Unlike ReturnTaskUpdater, this variant always writes the task to TaskPreferences after
     * rejectTask, making it the current task even if another task was stored.
     */
    public final Single<Task> returnTask(Task task, TaskStatusType status, ReturnReason returnReason) {
        Intrinsics.checkNotNullParameter(task, "task");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(returnReason, "returnReason");
        Single<Task> single = new io.reactivex.internal.operators.single.SingleCreate<>(new SingleOnSubscribe<Task>() {
            @Override
            public final void subscribe(SingleEmitter<Task> emitter) {
                Intrinsics.checkNotNullParameter(emitter, "it");
                task.setDeliveryStatus(status.name());
                task.setReasonCode(returnReason.getCode());
                task.setRejectedDescription(returnReason.getDescription());
                // The database write comes before the preference update. If rejectTask throws, the
                // Single errors and the stored task is left unchanged, though the passed Task is
                // already mutated.
                TaskManager.this.taskDataSource.rejectTask(task);
                TaskManager.this.taskRepository.setTask(task);
                emitter.onSuccess(task);
            }
        });
        Intrinsics.checkNotNullExpressionValue(single, "Single.create {\n        …onSuccess(task)\n        }");
        return single;
    }

    /**
     * Writes the status to the database by task id, then mirrors it onto the passed Task and
     * stores that Task as current. The emitted value is the same mutated instance.
     */
    public final Single<Task> updateTaskStatus(Task task, TaskStatusType status) {
        Intrinsics.checkNotNullParameter(task, "task");
        Intrinsics.checkNotNullParameter(status, "status");
        Single<Task> single = new io.reactivex.internal.operators.single.SingleCreate<>(new SingleOnSubscribe<Task>() {
            @Override
            public final void subscribe(SingleEmitter<Task> emitter) {
                Intrinsics.checkNotNullParameter(emitter, "it");
                TaskManager.this.taskDataSource.updateTaskStatus(status, task.getId());
                task.setDeliveryStatus(status.name());
                TaskManager.this.taskRepository.setTask(task);
                emitter.onSuccess(task);
            }
        });
        Intrinsics.checkNotNullExpressionValue(single, "Single.create {\n        …onSuccess(task)\n        }");
        return single;
    }
}
