/*
 * Loads one task by id as the body of an RxJava Single, joined with its customer row and with its
 * totes from the extras repository. When no row matches, it fails with DriverLimitException
 * instead of emitting null.
 */
package app.task.trip;

import android.database.Cursor;

import com.miroro.sparkdriver.data.model.Task;

import net.sqlcipher.database.SQLiteDatabase;

import app.database.TaskDataSource;
import app.driver.error.DriverLimitException;
import app.ui.helpers.Helpers;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class TaskByIdLoader<T> implements SingleOnSubscribe<Task> {
    public final String taskId;

    public TaskByIdLoader(TaskManager taskManager, String taskId) {
        this.taskManager = taskManager;
        this.taskId = taskId;
    }

    @Override
    public final void subscribe(SingleEmitter<Task> emitter) {
        Intrinsics.checkNotNullParameter(emitter, "it");
        TaskDataSource taskDataSource = this.taskManager.taskDataSource;
        String taskId = this.taskId;
        SQLiteDatabase readableDatabase = taskDataSource.readableDatabase();
        String query = Helpers.concatTwoStrings("select * from tasks t, customers c where t.task_id = c.task_id", " and t.task_id = ?");
        String[] args = {taskId};
        Cursor cursor = readableDatabase.rawQuery(query, args);
        Task task = null;
        // If the join yields several rows, each one builds a fresh Task and only the last is kept.
        // Totes are looked up by the built task's id on every row.
        while (cursor.moveToNext()) {
            task = taskDataSource.buildTask(cursor, taskDataSource.customerRepository.toCustomer(cursor), taskDataSource.readOrderPriceInfo(cursor), taskDataSource.readBillingInfo(cursor), taskDataSource.readRestrictionInfo(cursor), taskDataSource.readRelatedInfo(cursor));
            task.setTotes(taskDataSource.extrasRepository.findByTaskId(task.getId()));
        }
        cursor.close();
        if (task != null) {
            emitter.onSuccess(task);
        } else {
            // An empty result reaches here because task stayed null; the cursor has already been
            // closed.
            emitter.onError(new DriverLimitException());
        }
    }

    public final TaskManager taskManager;
}
