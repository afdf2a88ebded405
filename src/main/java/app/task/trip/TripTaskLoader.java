/*
 * Loads all of a trip's tasks except REASSIGNED ones, joined with customer rows and with totes
 * from the extras repository, and emits them as a list through an RxJava Single.
 */
package app.task.trip;

import android.database.Cursor;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TaskStatusType;

import java.util.ArrayList;

import app.database.TaskDataSource;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class TripTaskLoader<T> implements SingleOnSubscribe {
    public final String tripId;

    public TripTaskLoader(TaskManager taskManager, String tripId) {
        this.taskManager = taskManager;
        this.tripId = tripId;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        Intrinsics.checkNotNullParameter(emitter, "it");
        TaskDataSource taskDataSource = this.taskManager.taskDataSource;
        String tripId = this.tripId;
        // Rows whose status is not DELIVERED or REJECTED come first (rank 0), then those finished
        // ones (rank 1), each group ordered by numeric drop number. For example, drop 2 DELIVERED,
        // drop 3 pending and drop 10 pending come out as 3, 10, 2.
        Cursor cursor = taskDataSource.readableDatabase().rawQuery(new StringBuilder().append("select * from tasks t, customers c ").append("where t.task_id = c.task_id and t.trip_id = ? and t.delivery_status <> 'REASSIGNED'").append("order by CASE t.delivery_status WHEN ? THEN 1 WHEN ? THEN 1 ELSE 0 END, ").append("CAST(t.drop_number AS INTEGER)").toString(), new String[]{tripId, TaskStatusType.DELIVERED.name(), TaskStatusType.REJECTED.name()});
        ArrayList tasks = new ArrayList();
        while (cursor.moveToNext()) {
            Task task = taskDataSource.buildTask(cursor, taskDataSource.customerRepository.toCustomer(cursor), taskDataSource.readOrderPriceInfo(cursor), taskDataSource.readBillingInfo(cursor), taskDataSource.readRestrictionInfo(cursor), taskDataSource.readRelatedInfo(cursor));
            // One extras lookup runs per row, after the task is built, because it needs the task's
            // id.
            task.setTotes(taskDataSource.extrasRepository.findByTaskId(task.getId()));
            tasks.add(task);
        }
        cursor.close();
        emitter.onSuccess(tasks);
    }

    public final TaskManager taskManager;
}
