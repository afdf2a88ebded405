/*
 * Display model for one order line, built from a ReturnItem or an OrderItem, or left empty for its
 * fields to be set directly. Both building constructors copy barcode, description, quantity, image
 * URL and product type, and throw if task id, trip id or product id is null. Only the ReturnItem
 * path sets returnReason, and only the OrderItem path sets substitutes.
 */
package app.orders.model;

import com.miroro.sparkdriver.data.model.LineUPCDetails;
import com.miroro.sparkdriver.data.model.OrderItem;
import com.miroro.sparkdriver.data.model.OrderItemType;
import com.miroro.sparkdriver.data.model.ReturnItem;
import com.miroro.sparkdriver.data.model.Substitute;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;
import kotlin.collections.CollectionsKt;

public final class OrderLineItem {
  /**
   * May be null; ProductListItem.filter then matches on description alone.
   */
  @Nullable public String upc;
  public String description;
  public int quantity;
  public String imageUrl;
  @Nullable public List<? extends Substitute> substitutes;
  public OrderItemType productType;
  /**
   * Starts empty and stays empty for lines built from an OrderItem or with the empty constructor.
   */
  public String returnReason = "";

  public OrderLineItem() {

  }

  public OrderLineItem(ReturnItem returnItem) {
    this.upc = returnItem.getProductBarcode();
    String description = returnItem.getDescription();
    Intrinsics.checkNotNullExpressionValue(description, "returnItem.description");
    this.description = description;
    this.quantity = returnItem.getRejectedQuantity();
    Intrinsics.checkNotNullExpressionValue(returnItem.getTaskId(), "returnItem.taskId");
    Intrinsics.checkNotNullExpressionValue(returnItem.getTripId(), "returnItem.tripId");
    this.imageUrl = returnItem.getProductImageURL();
    OrderItemType productType2 = returnItem.getProductType();
    Intrinsics.checkNotNullExpressionValue(productType2, "returnItem.productType");
    this.productType = productType2;
    Long productId = returnItem.getProductId();
    Intrinsics.checkNotNullExpressionValue(productId, "returnItem.productId");
    productId.longValue();
    String returnReason2 = returnItem.getReturnReason();
    Intrinsics.checkNotNullExpressionValue(returnReason2, "returnItem.returnReason");
    this.returnReason = returnReason2;
  }

  /**
   * A null list and an empty list both give false, so lines built from a ReturnItem never report
   * substitutes.
   */
  public final boolean hasSubstitutes() {
    Collection<? extends Substitute> collection = this.substitutes;
    return !(collection == null || collection.isEmpty());
  }

  public OrderLineItem(OrderItem orderItem) {
    String barcode;
    Intrinsics.checkNotNullParameter(orderItem, "orderItem");
    List<LineUPCDetails> lineDespenseDetails = orderItem.lineDespenseDetails;
    // Only the first dispense detail supplies the barcode, so a line with two details takes the
    // first one's barcode; a null or empty list leaves upc null.
    LineUPCDetails details = lineDespenseDetails != null ? CollectionsKt.firstOrNull(lineDespenseDetails) : null;
    if (details != null) {
      barcode = details.getProductBarcode();
    } else {
      barcode = null;
    }
    this.upc = barcode;
    String description2 = orderItem.getDescription();
    Intrinsics.checkNotNullExpressionValue(description2, "orderItem.description");
    this.description = description2;
    this.quantity = orderItem.getQuantity();
    Intrinsics.checkNotNullExpressionValue(orderItem.getTaskId(), "orderItem.taskId");
    Intrinsics.checkNotNullExpressionValue(orderItem.getTripId(), "orderItem.tripId");
    this.imageUrl = orderItem.getProductImageURL();
    this.substitutes = orderItem.getSubstitutedLines();
    OrderItemType itemType = orderItem.getItemType();
    Intrinsics.checkNotNullExpressionValue(itemType, "orderItem.productTypeGroup");
    this.productType = itemType;
    Long productId = orderItem.getProductId();
    Intrinsics.checkNotNullExpressionValue(productId, "orderItem.productId");
    productId.longValue();
  }
}
