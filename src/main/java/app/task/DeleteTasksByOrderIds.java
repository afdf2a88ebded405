/*
 * Deletes the local rows of the tasks linked to the given order ids, in one database transaction.
 * Each order id is first resolved to a task; ids with no matching task are skipped rather than
 * treated as errors. As with deletion by task id, an exception is logged and swallowed, and the
 * whole batch is rolled back because the success mark is never set. For example, with orders ["a",
 * "b"], where only "a" has a task, one task's rows are deleted and the transaction commits.
 */
package app.task;

import com.miroro.sparkdriver.data.model.Task;

import java.util.Arrays;
import java.util.Objects;

import net.sqlcipher.database.SQLiteDatabase;

import app.database.TaskDataSource;
import app.task.trip.TaskManager;
import app.util.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Action to delete the tasks associated with the given order ids.
 */
public final class DeleteTasksByOrderIds implements io.reactivex.functions.Action {
    public final TaskRepository repository;
    public final String[] orderIds;

    public DeleteTasksByOrderIds(TaskRepository taskRepository, String[] strArr) {
        this.repository = taskRepository;
        this.orderIds = strArr;
    }

    @Override
    public final void run() {
        TaskManager taskManager = this.repository.localTaskData;
        String[] orderIds = this.orderIds;
        Objects.requireNonNull(taskManager);
        Intrinsics.checkNotNullParameter(orderIds, "orderIds");
        TaskDataSource taskDataSource = taskManager.taskDataSource;
        SQLiteDatabase database = taskDataSource.writableDatabase();
        database.beginTransaction();
        try {
            for (String orderId : orderIds) {
                // The lookup is made through the data source, not through the open database
                // handle, while the transaction is open.
                Task task = taskDataSource.getTaskByOrderId(orderId);
                // A missing task is skipped, not treated as an error, so unknown or
                // already-deleted order ids do not abort the batch.
                if (task != null) {
                    taskDataSource.deleteTaskRows(database, task.getId());
                }
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            AppUtilsKt.logError("Database", e, "Error on delete tasks for orderIds:" + Arrays.toString(orderIds));
        } finally {
            database.endTransaction();
        }
    }
}
