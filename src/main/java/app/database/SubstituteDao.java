/*
 * Stores and loads a task's substitute lines in the substitute table. insertSubstitutes writes one
 * row per Substitute under a parent key the caller gives. Before each row it passes a reduced
 * OrderItem and the substitute's dispense details to ItemUpcDao. loadSubstitutes reads a task's
 * rows back and groups them by that parent key, item_pk.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.miroro.sparkdriver.data.model.OrderItem;
import com.miroro.sparkdriver.data.model.Substitute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sqlcipher.database.SQLiteDatabase;

import app.util.AppUtilsKt;

public class SubstituteDao extends DatabaseDao {

  public ItemUpcDao lineWriter;

  public SubstituteDao(ItemUpcDao lineWriter) {
    super();
    this.lineWriter = lineWriter;
  }

  public Map<Long, List<Substitute>> loadSubstitutes(String taskId) {
    SQLiteDatabase db = this.readableDatabase();
    // The transaction ends without being marked successful; only a read runs inside it, so nothing
    // is rolled back.
    db.beginTransaction();
    Cursor cursor = db.rawQuery("select _id,item_id,item_pk,name,unit_price,total_price,quantity,age_restriction"
        + " from substitute where task_id = ? ", new String[]{taskId});
    // Grouping example: rows with item_pk 7, 7 and 9 give {7: [first, second], 9: [third]}, in
    // cursor order. A task with no rows returns an empty map, not null.
    HashMap<Long, List<Substitute>> substitutes = new HashMap<>();
    while (cursor.moveToNext()) {
      Substitute substitute = new Substitute();
      substitute.setTaskId(taskId);
      substitute.setItemId(cursor.getLong(cursor.getColumnIndexOrThrow("item_id")));
      substitute.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("quantity")));
      substitute.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("name")));
      substitute.setTotalPrice(cursor.getDouble(cursor.getColumnIndexOrThrow("total_price")));
      substitute.setUnitPrice(cursor.getDouble(cursor.getColumnIndexOrThrow("unit_price")));
      substitute.setItemPk(cursor.getLong(cursor.getColumnIndexOrThrow("item_pk")));
      substitute.setAgeRestrictedFlag(cursor.getString(
          cursor.getColumnIndexOrThrow("age_restriction")));

      Long itemPK = substitute.getItemPk();
      List<Substitute> itemSubstitutes = new ArrayList<Substitute>();
      // The existing list is appended in place, so the put that follows stores the same list
      // again. The fresh list made above is used only for a new key.
      if (substitutes.containsKey(itemPK)) {
        itemSubstitutes = substitutes.get(itemPK);
        itemSubstitutes.add(substitute);
        substitutes.put(itemPK, itemSubstitutes);
      } else {
        itemSubstitutes.add(substitute);
        substitutes.put(itemPK, itemSubstitutes);
      }
    }
    cursor.close();
    db.endTransaction();
    return substitutes;
  }

  public void insertSubstitutes(String taskId, Long parentItemPK,
      List<Substitute> substitutes) {
    // A null list returns without touching the database; an empty list still opens and commits a
    // transaction with no inserts.
    if (substitutes == null) {
      return;
    }
    SQLiteDatabase db = this.writableDatabase();
    db.beginTransaction();
    try {
      for (Substitute sub : substitutes) {
        ContentValues values = new ContentValues();
        values.put("task_id", taskId);
        // Every row of this call gets the same parentItemPK; OrderItemDao passes the parent item's
        // product id here.
        values.put("item_pk", parentItemPK);
        values.put("name", sub.getDescription());
        values.put("item_id", sub.getItemId());
        values.put("unit_price", sub.getUnitPrice());
        values.put("total_price", sub.getTotalPrice());
        values.put("quantity", sub.getQuantity());
        values.put("age_restriction", sub.getAgeRestrictedFlag());
        OrderItem item = new OrderItem();
        item.setDescription(sub.getDescription());
        item.setUnitPrice(sub.getUnitPrice());
        // Substitutes get no image URL, and their item id is used as the product id for the UPC
        // rows.
        item.setProductImageURL(null);
        item.setUom(sub.getUom());
        item.setProductId(sub.getItemId());
        item.setAgeRestrictedFlag(sub.getAgeRestrictedFlag());
        lineWriter.insertItemUpcs(taskId, item, sub.lineDespenseDetails);
        db.insert("substitute", null, values);
      }
      // On any exception this is skipped and every substitute in the call rolls back. The error is
      // logged and rethrown.
      db.setTransactionSuccessful();
    } catch (Exception substituteException) {
      AppUtilsKt.logError("Database", substituteException, "Error on insert substitute for task:" + taskId);
      throw substituteException;
    } finally {
      db.endTransaction();
    }
  }
}
