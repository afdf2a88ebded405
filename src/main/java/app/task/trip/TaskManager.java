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

import r1.b.s;
import r1.b.t;
import r1.b.v;

import t1.m.c.Intrinsics;

public final class TaskManager {
    public final TaskDataSource taskDataSource;
    public final TaskPreferences taskRepository;

    public TaskManager(TaskPreferences taskRepository, TaskDataSource taskDataSource) {
        Intrinsics.e(taskRepository, "taskRepository");
        Intrinsics.e(taskDataSource, "taskDataSource");
        this.taskRepository = taskRepository;
        this.taskDataSource = taskDataSource;
    }

    /**
     * Emits the stored current task. When none is stored, it fails with DriverStateException
     * rather than emitting null.
     */
    public final s<Task> loadCurrentTask() {
        s<Task> single = new r1.b.b0.e.f.a<>(new v<Task>() {
            @Override
            public final void a(t<Task> emitter) {
                Intrinsics.e(emitter, "it");
                Task task = TaskManager.this.taskRepository.getTask();
                if (task != null) {
                    emitter.onSuccess(task);
                } else {
                    emitter.a(new DriverStateException());
                }
            }
        });
        Intrinsics.d(single, "Single.create {\n        …SetException())\n        }");
        return single;
    }

    /**
     * Passes tripId to getTaskById. When that returns null, it fails with DriverLimitException.
     */
    public final s<Task> loadTask(String tripId) {
        Intrinsics.e(tripId, "tripId");
        s<Task> single = new r1.b.b0.e.f.a<>(new v<Task>() {
            @Override
            public final void a(t<Task> emitter) {
                Intrinsics.e(emitter, "emitter");
                Task task = TaskManager.this.taskDataSource.getTaskById(tripId);
                if (task != null) {
                    emitter.onSuccess(task);
                } else {
                    emitter.a(new DriverLimitException());
                }
            }
        });
        Intrinsics.d(single, "Single.create { emitter …)\n            }\n        }");
        return single;
    }

    public final s<String> updateTripTaskStatus(String tripId, TaskStatusType status) {
        Intrinsics.e(tripId, "tripId");
        Intrinsics.e(status, "status");
        s<String> single = new r1.b.b0.e.f.a<>(new v<String>() {
            @Override
            public final void a(t<String> emitter) {
                Intrinsics.e(emitter, "it");
                DatabaseDao taskDataSource = TaskManager.this.taskDataSource;
                String statusName = status.name();
                SQLiteDatabase database = taskDataSource.getWritableDatabase();
                database.beginTransaction();
                try {
                    // Tasks already REASSIGNED keep their status; every other task on the trip
                    // gets the new one.
                    database.execSQL("update tasks set delivery_status = ? where trip_id = ? and delivery_status <> 'REASSIGNED'",
                            new String[]{statusName, tripId});
                    database.setTransactionSuccessful();
                } catch (Exception e) {
                    AppUtilsKt.logError("Database", e, "Error on update task status for trip:" + tripId + ", status:" + statusName);
                } finally {
                    database.endTransaction();
                }
                emitter.onSuccess(status.name());
            }
        });
        Intrinsics.d(single, "Single.create {\n        …ss(status.name)\n        }");
        return single;
    }

    /**
     * Changes the passed task in place, then writes it to the database and replaces the stored
     * current task without comparing ids.
     */
    public final s<Task> returnTask(Task task, TaskStatusType status, ReturnReason returnReason) {
        Intrinsics.e(task, "task");
        Intrinsics.e(status, "status");
        Intrinsics.e(returnReason, "returnReason");
        s<Task> single = new r1.b.b0.e.f.a<>(new v<Task>() {
            @Override
            public final void a(t<Task> emitter) {
                Intrinsics.e(emitter, "it");
                task.setDeliveryStatus(status.name());
                task.setReasonCode(returnReason.getCode());
                task.setRejectedDescription(returnReason.getDescription());
                TaskManager.this.taskDataSource.updateTask(task);
                TaskManager.this.taskRepository.setTask(task);
                emitter.onSuccess(task);
            }
        });
        Intrinsics.d(single, "Single.create {\n        …onSuccess(task)\n        }");
        return single;
    }

    public final s<Task> updateTaskStatus(Task task, TaskStatusType status) {
        Intrinsics.e(task, "task");
        Intrinsics.e(status, "status");
        s<Task> single = new r1.b.b0.e.f.a<>(new v<Task>() {
            @Override
            public final void a(t<Task> emitter) {
                Intrinsics.e(emitter, "it");
                // The database row is updated by task id first. Then the in-memory copy changes
                // and becomes the stored current task.
                TaskManager.this.taskDataSource.updateStatusForTask(status, task.getId());
                task.setDeliveryStatus(status.name());
                TaskManager.this.taskRepository.setTask(task);
                emitter.onSuccess(task);
            }
        });
        Intrinsics.d(single, "Single.create {\n        …onSuccess(task)\n        }");
        return single;
    }
}
