/*
 * An RxJava Action that empties the task-related tables in one transaction and then clears the
 * stored current task.
 */
package app.task.trip;

import net.sqlcipher.database.SQLiteDatabase;

import app.database.DatabaseDao;
import app.util.AppUtilsKt;

import io.reactivex.functions.Action;

public final class TaskDatabaseClearer implements Action {
    public TaskDatabaseClearer(TaskManager taskManager) {
        this.taskManager = taskManager;
    }

    @Override
    public final void run() {
        DatabaseDao taskDataSource = this.taskManager.taskDataSource;
        SQLiteDatabase writableDatabase = taskDataSource.writableDatabase();
        // All seven deletes share one transaction. A failure in any of them skips
        // setTransactionSuccessful, so endTransaction rolls back and none of the tables is
        // emptied.
        writableDatabase.beginTransaction();
        try {
            writableDatabase.delete("tasks", null, null);
            writableDatabase.delete("items", null, null);
            writableDatabase.delete("substitute", null, null);
            writableDatabase.delete("customers", null, null);
            writableDatabase.delete("item_upcs", null, null);
            writableDatabase.delete("tasks_status", null, null);
            writableDatabase.delete("returns", null, null);
            writableDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            taskDataSource.errorReporter.reportDatabaseState(writableDatabase, e.getMessage(), "Error on deleting task");
            AppUtilsKt.logError("Database", e, "Error on delete tasks");
        } finally {
            writableDatabase.endTransaction();
        }
        // Runs after the transaction ends, whether it committed or rolled back.
        this.taskManager.taskRepository.clearTask();
    }

    public final TaskManager taskManager;
}
