/*
 * Loads, as the body of an RxJava Single, the tasks of one trip whose status is REJECTED,
 * ENROUTE_TO_RETURN, ENROUTE_TO_STORE or RETURNED_TO_STORE, joined with their customer rows. It
 * reads through the TaskManager's TaskDataSource, builds each Task from one cursor row and emits
 * the whole list.
 */
package app.task.trip;

import android.database.Cursor;

import com.miroro.sparkdriver.data.model.TaskStatusType;

import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

import app.database.TaskDataSource;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class ActiveTripTaskLoader<T> implements SingleOnSubscribe {
    public final String tripId;

    public ActiveTripTaskLoader(TaskManager taskManager, String tripId) {
        this.taskManager = taskManager;
        this.tripId = tripId;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        Intrinsics.checkNotNullParameter(emitter, "it");
        TaskDataSource taskDataSource = this.taskManager.taskDataSource;
        String tripId = this.tripId;
        SQLiteDatabase readableDatabase = taskDataSource.readableDatabase();
        String rejected = TaskStatusType.REJECTED.name();
        String enrouteToReturn = TaskStatusType.ENROUTE_TO_RETURN.name();
        String enrouteToStore = TaskStatusType.ENROUTE_TO_STORE.name();
        String returnedToStore = TaskStatusType.RETURNED_TO_STORE.name();
        String delivered = TaskStatusType.DELIVERED.name();
        // Bind arguments are positional: the first four fill the IN list, the fifth is the trip
        // id, and the last five are the CASE values that rank 1. Rows then sort by that rank and
        // by drop_number cast to an integer, so drop "10" comes after "9" rather than before it.
        Cursor cursor = readableDatabase.rawQuery(new StringBuilder().append("select * from tasks t, customers c ").append("where t.task_id = c.task_id ").append("and delivery_status IN (?,?,?,?) and trip_id = ?").append("order by CASE t.delivery_status WHEN ? THEN 1 WHEN ? THEN 1 WHEN ? THEN 1 WHEN ? THEN 1 WHEN ? THEN 1 ELSE 0 END, ").append("CAST(t.drop_number AS INTEGER)").toString(), new String[]{rejected, enrouteToReturn, enrouteToStore, returnedToStore, tripId, delivered, rejected, enrouteToReturn, enrouteToStore, returnedToStore});
        ArrayList tasks = new ArrayList();
        while (cursor.moveToNext()) {
            tasks.add(taskDataSource.buildTask(cursor, taskDataSource.customerRepository.toCustomer(cursor), taskDataSource.readOrderPriceInfo(cursor), taskDataSource.readBillingInfo(cursor), taskDataSource.readRestrictionInfo(cursor), taskDataSource.readRelatedInfo(cursor)));
        }
        // The cursor is closed before emitting, and a trip with no matching rows emits an empty
        // list rather than an error.
        cursor.close();
        emitter.onSuccess(tasks);
    }

    public final TaskManager taskManager;
}
