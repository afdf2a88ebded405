/*
 * Answers, as an RxJava Single of Boolean, whether a trip has any task in REJECTED,
 * ENROUTE_TO_RETURN or ENROUTE_TO_STORE status, by counting matching rows in the tasks table.
 */
package app.task.trip;

import android.database.Cursor;

import com.miroro.sparkdriver.data.model.TaskStatusType;

import net.sqlcipher.database.SQLiteDatabase;

import app.database.DatabaseDao;
import app.ui.helpers.Helpers;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class TripActiveTaskChecker<T> implements SingleOnSubscribe<Boolean> {
    public final String tripId;

    public TripActiveTaskChecker(TaskManager taskManager, String tripId) {
        this.taskManager = taskManager;
        this.tripId = tripId;
    }

    @Override
    public final void subscribe(SingleEmitter<Boolean> emitter) {
        Intrinsics.checkNotNullParameter(emitter, "it");
        DatabaseDao taskDataSource = this.taskManager.taskDataSource;
        String tripId = this.tripId;
        SQLiteDatabase readableDatabase = taskDataSource.readableDatabase();
        // Unlike ActiveTripTaskLoader, this query does not count RETURNED_TO_STORE and makes no
        // customers join, so a task without a customer row still counts.
        String query = Helpers.concatTwoStrings("select count(*) from tasks where delivery_status IS NOT NULL ", "and delivery_status IN (?,?,?) and trip_id = ?");
        String[] args = new String[]{TaskStatusType.REJECTED.name(), TaskStatusType.ENROUTE_TO_RETURN.name(), TaskStatusType.ENROUTE_TO_STORE.name(), tripId};
        Cursor cursor = readableDatabase.rawQuery(query, args);
        // count(*) yields one row even with no matches, so moveToFirst succeeds. A trip with no
        // matches reads 0 and emits false.
        cursor.moveToFirst();
        boolean hasActiveTasks = cursor.getInt(0) > 0;
        cursor.close();
        emitter.onSuccess(Boolean.valueOf(hasActiveTasks));
    }

    public final TaskManager taskManager;
}
