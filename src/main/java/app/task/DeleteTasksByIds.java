/*
 * Deletes the local rows of several tasks, given their ids, inside one database transaction. The
 * work runs when run() is called, typically when an RxJava Completable built from this action is
 * subscribed. A failure while deleting is logged and not rethrown, so callers see normal
 * completion. Because setTransactionSuccessful() is then skipped, endTransaction() rolls back
 * every deletion in the batch, not just the failing one.
 */
package app.task;

import java.util.Arrays;
import java.util.Objects;

import net.sqlcipher.database.SQLiteDatabase;

import app.database.TaskDataSource;
import app.task.trip.TaskManager;
import app.util.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Action to delete tasks by task ids.
 */
public final class DeleteTasksByIds implements io.reactivex.functions.Action {
    public final TaskRepository repository;
    public final String[] taskIds;

    public DeleteTasksByIds(TaskRepository taskRepository, String[] strArr) {
        this.repository = taskRepository;
        this.taskIds = strArr;
    }

    @Override
    public final void run() {
        TaskManager taskManager = this.repository.localTaskData;
        String[] taskIds = this.taskIds;
        Objects.requireNonNull(taskManager);
        Intrinsics.checkNotNullParameter(taskIds, "taskIds");
        TaskDataSource taskDataSource = taskManager.taskDataSource;
        SQLiteDatabase database = taskDataSource.writableDatabase();
        // All deletions share one transaction, so either every id is removed or, after an
        // exception, none are. An empty array commits an empty transaction.
        database.beginTransaction();
        try {
            for (String taskId : taskIds) {
                taskDataSource.deleteTaskRows(database, taskId);
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            AppUtilsKt.logError("Database", e, "Error on delete task:" + Arrays.toString(taskIds));
        } finally {
            // Runs on both paths: it commits after success and rolls back when the exception
            // skipped setTransactionSuccessful().
            database.endTransaction();
        }
    }
}
