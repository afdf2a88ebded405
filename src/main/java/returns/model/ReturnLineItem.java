/*
 * Serializable model of one line offered for return, filled either field by field or from an
 * OrderItem. The OrderItem constructor copies description, prices, quantities, ids and image. It
 * takes the dispense name from the first dispense detail's barcode and maps the product type name
 * onto OrderItemType. The checked flag and reason fields are state that the list row and reason
 * screen write. Identity rests only on productId and itemId.
 */
package returns.model;

import com.miroro.sparkdriver.data.model.LineUPCDetails;
import com.miroro.sparkdriver.data.model.OrderItem;
import com.miroro.sparkdriver.data.model.OrderItemType;
import com.miroro.sparkdriver.data.model.Substitute;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class ReturnLineItem implements Serializable {
    public String reasonCode;
    public String reasonText = "";

    public boolean checked;
    /**
     * Only the no-argument constructor keeps this 1; the OrderItem constructor overwrites it.
     */
    public int orderedQuantity = 1;

    public String dispenseName;
    public double amount;
    public int quantity;
    public String upc;
    public String taskId;
    public String tripId;
    public long itemId;
    public String imageUrl;
    public long productId;
    public double price;

    public String description;
    public OrderItemType productType;
    public List<? extends Substitute> substitutes;

    public ReturnLineItem(){}

    public ReturnLineItem(OrderItem orderItem) {
        this();

        List<LineUPCDetails> lineDespenseDetails = orderItem.lineDespenseDetails;
        LineUPCDetails details;
        // Null when the detail list is null or empty, otherwise the first entry's product barcode.
        dispenseName = lineDespenseDetails != null && (details = CollectionsKt.firstOrNull(lineDespenseDetails)) != null ? details.getProductBarcode() : null;
        String description = orderItem.getDescription();
        this.description = description;
        amount = orderItem.getUnitPrice();
        orderedQuantity = orderItem.getQuantity();
        // Both quantities start equal to the ordered quantity.
        quantity = orderItem.getQuantity();
        upc = orderItem.getUom();
        String taskId = orderItem.getTaskId();
        this.taskId = taskId;
        String tripId = orderItem.getTripId();
        this.tripId = tripId;
        Long itemId = orderItem.getItemId();
        // Auto-unboxing: a null item id throws NullPointerException here, as a null product id
        // does below.
        this.itemId = itemId;
        imageUrl = orderItem.getProductImageURL();
        String productTypeName = orderItem.resolveProductType();

        OrderItemType orderItemType;
        try {
            // valueOf throws for null or unknown names; the catch maps either case to
            // MISCELLANEOUS.
            orderItemType = OrderItemType.valueOf(productTypeName);
        } catch (Exception e) {
            orderItemType = OrderItemType.MISCELLANEOUS;
        }

        productType = orderItemType;

        Long productId = orderItem.getProductId();
        this.productId = productId;
        price = orderItem.getTotalPrice();
        substitutes = orderItem.getSubstitutedLines();
    }

    /**
     * Fails with UninitializedPropertyAccessException instead of returning null when no
     * description was set.
     */
    public final String getDescription() {
        String str = description;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("description");
        throw null;
    }

    public final OrderItemType getProductType() {
        OrderItemType orderItemType = productType;
        if (orderItemType != null) {
            return orderItemType;
        }
        Intrinsics.throwUninitializedPropertyAccessException("productType");
        throw null;
    }

    public final boolean hasSubstitutes() {
        Collection collection = this.substitutes;
        // Null and empty lists both count as having no substitutes.
        return !(collection == null || collection.isEmpty());
    }

    @Override
    public boolean equals(Object other) {
        // Quantities, checked state and reasons are ignored, so an edited copy still equals the
        // original line.
        return other instanceof ReturnLineItem && productId == ((ReturnLineItem)other).productId && itemId == ((ReturnLineItem)other).itemId;
    }

    @Override
    public int hashCode() {
        // Summing the hashes of the same two ids keeps hashCode consistent with equals.
        return Long.hashCode(productId)+ Long.hashCode(itemId);
    }

    public final void setReasonText(String reasonText) {
        this.reasonText = reasonText;
    }
}
