/*
 * Writes one item_upcs row per UPC of an order item inside a single transaction. Each row combines
 * fields of the item with the UPC's code, barcode and picked quantity. A null list does nothing,
 * and an empty list opens and commits an empty transaction. An exception is logged and rethrown;
 * because the transaction was not marked successful, endTransaction rolls back this call's rows.
 */
package app.database;

import android.content.ContentValues;

import com.miroro.sparkdriver.data.model.LineUPCDetails;
import com.miroro.sparkdriver.data.model.OrderItem;

import java.util.List;

import app.util.AppUtilsKt;

import net.sqlcipher.database.SQLiteDatabase;

/*
* Stores the UPCs recorded for an order item.
* */
public class ItemUpcDao extends DatabaseDao {

    public void insertItemUpcs(String taskId, OrderItem orderItem, List<LineUPCDetails> upcs) {

        if (upcs == null) {
            return;
        }

        SQLiteDatabase db = writableDatabase();
        db.beginTransaction();

        try {
            for (LineUPCDetails upc : upcs) {

                ContentValues values = new ContentValues();
                values.put("task_id", taskId);
                values.put("productId", orderItem.getProductId());
                values.put("upc", upc.getUpc());
                values.put("barcode", upc.getProductBarcode());
                values.put("uom", orderItem.getUom());
                values.put("image_url", orderItem.getProductImageURL());
                values.put("name", orderItem.getDescription());
                values.put("quantity", upc.getPickedQuantity());
                values.put("age_restriction", orderItem.getAgeRestrictedFlag());

                // insert signals a rejected row by returning -1 rather than throwing, so such a
                // row is skipped while the others are still committed.
                db.insert("item_upcs", null, values);
            }

            // This must be reached before endTransaction runs in finally, or none of the inserts
            // are kept.
            db.setTransactionSuccessful();

        } catch (Exception e) {
            AppUtilsKt.logError("Database", e, "Error on insert item UPC for task:" + taskId);
            throw e;
        } finally {
            db.endTransaction();
        }
    }
}
