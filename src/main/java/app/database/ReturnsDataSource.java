/*
 * Reads and clears rows of the returns table for one task. loadReturns queries every returns row
 * whose task_id matches and turns each into a ReturnItem through readReturnItem. It then attaches
 * the substitutes that SubstituteDao grouped under the same item_pk. deleteReturns removes a
 * task's rows outside any transaction and only logs failures.
 */
package app.database;

import android.database.Cursor;

import com.miroro.sparkdriver.data.model.OrderItemType;
import com.miroro.sparkdriver.data.model.ReturnItem;
import com.miroro.sparkdriver.data.model.Substitute;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sqlcipher.database.SQLiteDatabase;

import app.util.AppUtilsKt;

public class ReturnsDataSource extends DatabaseDao {

  public final SubstituteDao substituteDao;

  /**
   * Constructor.
   *
   * @param substituteDao {@link SubstituteDao}
   */
  public ReturnsDataSource(SubstituteDao substituteDao) {
    super();
    this.substituteDao = substituteDao;
  }

  /**
   * Columns read with getColumnIndexOrThrow must be present in the cursor, or an
   * IllegalArgumentException is thrown. The three read with getColumnIndex are optional and stay
   * unset when absent, so a cursor without them still maps.
   */
  public final ReturnItem readReturnItem(Cursor cursor) {
    ReturnItem item = new ReturnItem();
    item.setItemId(cursor.getLong(cursor.getColumnIndexOrThrow("item_pk")));
    item.setTaskId(cursor.getString(cursor.getColumnIndexOrThrow("task_id")));
    item.setTripId(cursor.getString(cursor.getColumnIndexOrThrow("trip_id")));
    item.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("name")));
    item.setRejectedQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("rejected_quantity")));
    item.setInitialQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("initial_quantity")));
    item.setUom(cursor.getString(cursor.getColumnIndexOrThrow("uom")));
    item.setProductImageURL(cursor.getString(cursor.getColumnIndexOrThrow("image_url")));
    item.setUpc(cursor.getString(cursor.getColumnIndexOrThrow("upc")));
    item.setProductBarcode(cursor.getString(cursor.getColumnIndexOrThrow("barcode")));

    String productTypeName =
        cursor.getString(cursor.getColumnIndexOrThrow("product_type"));
    OrderItemType productType;
    try {
      // valueOf throws for a null column value or for any name that is not an exact constant name,
      // such as a lower-case one; both cases fall back to MISCELLANEOUS.
      productType = OrderItemType.valueOf(productTypeName);
    } catch (Exception e) {
      productType = OrderItemType.MISCELLANEOUS;
    }
    item.setProductType(productType);
    item.setTotalPrice(cursor.getFloat(cursor.getColumnIndexOrThrow("total_price")));
    item.setUnitPrice(cursor.getFloat(cursor.getColumnIndexOrThrow("unit_price")));
    item.setProductId(cursor.getLong(cursor.getColumnIndexOrThrow("product_id")));
    // Every item built by this method starts out checked.
    item.setChecked(true);

    int reasonIndex = cursor.getColumnIndex("reason_description");
    if (reasonIndex != -1) {
      item.setReturnReason(cursor.getString(reasonIndex));
    }
    reasonIndex = cursor.getColumnIndex("reason_code");
    if (reasonIndex != -1) {
      item.setRejectReasonCode(cursor.getString(reasonIndex));
    }
    reasonIndex = cursor.getColumnIndex("age_restriction");
    if (reasonIndex != -1) {
      item.setAgeRestrictedFlag(cursor.getString(reasonIndex));
    }
    return item;
  }

  /**
   * Exceptions are logged and swallowed, so callers get no signal that rows were left in place.
   */
  public final void deleteReturns(String taskId) {
    SQLiteDatabase db = this.writableDatabase();
    String where = "task_id=?";
    String[] whereArgs = {taskId};
    try {
      db.delete("returns", where, whereArgs);
    } catch (Exception e) {
      AppUtilsKt.logError("Database", e, "Error on deleting returns for task:" + taskId);
    }
  }

  /**
   * Get a List<ReturnItem>.
   *
   * @param tripId String
   * @return a List<ReturnItem>
   */
  public List<ReturnItem> loadReturns(String tripId) {
    SQLiteDatabase db = this.readableDatabase();
    List<ReturnItem> returnItems = new ArrayList<>();

    // The argument named tripId is matched against task_id, and the same value goes to
    // loadSubstitutes as its task id.
    String query = "select * from returns r where r.task_id = ?";
    Cursor returnCursor = db.rawQuery(query, new String[]{tripId});
    while (returnCursor.moveToNext()) {
      ReturnItem item = readReturnItem(returnCursor);
      // The substitute map is fetched again for every row. Each item takes the list stored under
      // its own item_pk value, and items with no entry are left without a setSubstituteList call.
      Map<Long, List<Substitute>> substitutes = substituteDao.loadSubstitutes(tripId);
      Long itemPk = item.getItemId();
      if (substitutes.containsKey(itemPk)) {
        item.setSubstituteList(substitutes.get(item.getItemId()));
      }
      returnItems.add(item);
    }
    returnCursor.close();
    return returnItems;
  }
}
