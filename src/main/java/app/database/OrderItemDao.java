/*
 * Saves a task's order lines into the items table inside one transaction on the writable database.
 * For each OrderItem it first hands the item's substituted lines to SubstituteDao, keyed by the
 * item's product id. It then passes a trimmed copy of the item and its dispense details to
 * ItemUpcDao, and only then inserts the items row. Any exception is reported, logged and rethrown
 * wrapped, and the transaction ends without being marked successful.
 */
package app.database;

import android.content.ContentValues;

import com.miroro.sparkdriver.data.model.OrderItem;

import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import app.util.AppUtilsKt;

public class OrderItemDao extends DatabaseDao {

  public SubstituteDao substituteDao;

  public ItemUpcDao lineWriter;

  public OrderItemDao(SubstituteDao substituteDao, ItemUpcDao lineWriter) {
    super();
    this.substituteDao = substituteDao;
    this.lineWriter = lineWriter;
  }

  public void insertOrderItems(String taskId, List<OrderItem> items) {
    // A null or empty list returns before any database access, so no transaction is opened.
    if (items == null || items.isEmpty()) {
      return;
    }

    SQLiteDatabase db = this.writableDatabase();
    db.beginTransaction();
    try {
      for (OrderItem item : items) {
        // The product id, not the item's own id, is passed as the parent key that substitute rows
        // store in item_pk.
        substituteDao.insertSubstitutes(taskId, item.getProductId(), item.getSubstitutedLines());
        String mongoId = item.getId();
        ContentValues values = new ContentValues();
        values.put("task_id", taskId);
        values.put("item_pk", mongoId);
        values.put("product_id", item.getProductId());
        values.put("name", item.getDescription());
        values.put("item_id", item.getItemId());

        values.put("unit_price", item.getUnitPrice());
        values.put("total_price", item.getTotalPrice());
        values.put("total_tax", item.getTotalTax());
        values.put("quantity", item.getQuantity());

        values.put("uom", item.getUom());
        values.put("picked_quantity", item.getPickedQuantity());
        values.put("picked_uom", item.getPickedUOM());

        values.put("rejected_quantity", item.getRejectedQuantity());
        values.put("age_restriction", item.getAgeRestrictedFlag());
        values.put("line_status", item.getLineStatus());
        values.put("substituted_qty", item.getSubstitutedItemsQuantity());
        // Upper-cased because ReturnsDataSource reads this value back with OrderItemType.valueOf,
        // which is case-sensitive; any value that still fails to match becomes MISCELLANEOUS
        // there.
        values.put("product_type", item.resolveProductType().toUpperCase());

        // Image URL
        values.put("image_url", item.getProductImageURL());


        // Only six fields are copied into this OrderItem for the UPC writer; quantities, total
        // price and the item's own id are left unset.
        OrderItem itemPK = new OrderItem();
        itemPK.setDescription(item.getDescription());
        itemPK.setUnitPrice(item.getUnitPrice());
        itemPK.setProductImageURL(item.getProductImageURL());
        itemPK.setUom(item.getUom());
        itemPK.setProductId(item.getProductId());
        itemPK.setAgeRestrictedFlag(item.getAgeRestrictedFlag());
        lineWriter.insertItemUpcs(taskId, itemPK, item.lineDespenseDetails);
        db.insert("items", null, values);
      }
      db.setTransactionSuccessful();
    } catch (Exception orderItemException) {
      // Failures are reported and logged, then rethrown so callers know nothing was saved.
      errorReporter.reportDatabaseState(db, orderItemException.getMessage(),
          "Error on order lines for task:" + taskId);
      AppUtilsKt.logError("Database", orderItemException, "Error on insert item for task:" + taskId);
      throw new RuntimeException(orderItemException);
    } finally {
      db.endTransaction();
    }
  }
}
