/*
 * Writes one task's return items into the returns table as the subscribe body of a Single. A null
 * or empty list skips the database entirely and is emitted as is. ReturnsRepository supplies the
 * shared data source, and the rows written here are what TripReturnsQuery reads back by trip_id.
 */
package app.trip.actions;

import android.content.ContentValues;

import com.miroro.sparkdriver.data.model.ReturnItem;

import java.util.List;

import app.database.ReturnsDataSource;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtilsKt;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Replaces the stored returns of one task with the given items inside one transaction. The input
 * list is emitted once saved; a failure rolls the transaction back and is emitted as the error.
 */
public final class ReturnsTaskSaver<T> implements SingleOnSubscribe {
    public final ReturnsRepository repository;
    public final List items;

    public ReturnsTaskSaver(ReturnsRepository returnsRepository, List items) {
        this.repository = returnsRepository;
        this.items = items;
    }

    @Override
    public final void subscribe(SingleEmitter it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ReturnsDataSource returnsDataSource = this.repository.returnsDataSource;
        List items = this.items;
        if (items != null && !items.isEmpty()) {
            SQLiteDatabase database = returnsDataSource.writableDatabase();
            database.beginTransaction();
            // Task and trip ids come from the first item only and are written on every row, so the
            // list must hold items of one task; items A of task 1 and B of task 2 would both be
            // stored under task 1.
            ReturnItem first = (ReturnItem) items.get(0);
            String taskId = first.getTaskId();
            String tripId = first.getTripId();
            try {
                // Replace the task's stored returns with the given list
                returnsDataSource.deleteReturns(taskId);
                // Any exception on any item, such as a null product type, aborts the whole batch,
                // so none of the list is stored.
                for (ReturnItem item : (List<ReturnItem>) items) {
                    ContentValues values = new ContentValues();
                    values.put("task_id", taskId);
                    values.put("trip_id", tripId);
                    values.put("item_pk", item.getItemId());
                    values.put("upc", item.getUpc());
                    values.put("barcode", item.getProductBarcode());
                    // Quantities and prices are stored boxed, and the product type as its enum
                    // name.
                    values.put("rejected_quantity", Integer.valueOf(item.getRejectedQuantity()));
                    values.put("initial_quantity", Integer.valueOf(item.getInitialQuantity()));
                    values.put("reason_code", item.getRejectReasonCode());
                    values.put("reason_description", item.getReturnReason());
                    values.put("image_url", item.getProductImageURL());
                    values.put("name", item.getDescription());
                    values.put("uom", item.getUom());
                    values.put("age_restriction", item.getAgeRestrictedFlag());
                    values.put("product_type", item.getProductType().name());
                    values.put("total_price", Double.valueOf(item.getTotalPrice()));
                    values.put("unit_price", Double.valueOf(item.getUnitPrice()));
                    values.put("product_id", item.getProductId());
                    database.insert("returns", null, values);
                }
                // Without this mark, endTransaction rolls back the delete and all inserts.
                database.setTransactionSuccessful();
            } catch (Exception e) {
                AppUtilsKt.logError("Database", e, "Error on insert returns for task:" + taskId);
                // The error is emitted before the finally block ends the transaction, and the
                // return keeps onSuccess from also firing.
                it.onError(e);
                return;
            } finally {
                database.endTransaction();
            }
        }
        // Reached only when saving did not fail (or there was nothing to save).
        it.onSuccess(this.items);
    }
}
