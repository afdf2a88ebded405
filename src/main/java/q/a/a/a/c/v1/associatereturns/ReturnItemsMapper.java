package q.a.a.a.c.v1.associatereturns;

import returns.model.ReturnLineItem;

import com.miroro.sparkdriver.data.model.OrderItemType;
import com.miroro.sparkdriver.data.model.ReturnItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns each ReturnItem into a ReturnLineItem, one per input item, in input order. An empty list
 * gives an empty list.
 */
public final class ReturnItemsMapper<T, R> implements r1.b.a0.f {
    public static final ReturnItemsMapper INSTANCE = new ReturnItemsMapper<>();

    @Override
    public Object apply(Object o) {
        Iterable list2 = (List) o;
        t1.m.c.k.e(list2, "it");
        ArrayList arrayList = new ArrayList<>(r1.b.e0.a.l(list2, 10));
        for (ReturnItem returnItem : (Iterable<ReturnItem>) list2) {
            t1.m.c.k.e(returnItem, "$this$mapToReturnItemViewModel");
            t1.m.c.k.e(returnItem, "returnItem");
            ReturnLineItem returnLineItem = new ReturnLineItem();
            // dispenseName holds the barcode, and further down upc holds the unit of measure.
            returnLineItem.dispenseName = returnItem.getProductBarcode();
            String description = returnItem.getDescription();
            t1.m.c.k.d(description, "returnItem.description");
            returnLineItem.description = description;
            // amount is the unit price and price is the total price.
            returnLineItem.amount = returnItem.getUnitPrice();
            returnLineItem.price = returnItem.getTotalPrice();
            // orderedQuantity carries the rejected quantity, and ReturnItemsGroupConsumer sums
            // this field for group headers. quantity carries the initial quantity.
            returnLineItem.orderedQuantity = returnItem.getRejectedQuantity();
            returnLineItem.quantity = returnItem.getInitialQuantity();
            returnLineItem.upc = returnItem.getUom();
            String taskId = returnItem.getTaskId();
            t1.m.c.k.d(taskId, "returnItem.taskId");
            returnLineItem.taskId = taskId;
            String tripId = returnItem.getTripId();
            t1.m.c.k.d(tripId, "returnItem.tripId");
            returnLineItem.tripId = tripId;
            returnLineItem.imageUrl = returnItem.getProductImageURL();
            // substitutes is assigned twice from the same getter. The second assignment leaves the
            // same value.
            returnLineItem.substitutes = returnItem.getSubstituteList();
            OrderItemType productType = returnItem.getProductType();
            t1.m.c.k.d(productType, "returnItem.productType");
            returnLineItem.productType = productType;
            Long productId = returnItem.getProductId();
            t1.m.c.k.d(productId, "returnItem.productId");
            returnLineItem.productId = productId;
            String returnReason = returnItem.getReturnReason();
            t1.m.c.k.d(returnReason, "returnItem.returnReason");
            returnLineItem.reasonText = returnReason;
            returnLineItem.reasonCode = returnItem.getRejectReasonCode();
            returnLineItem.substitutes = returnItem.getSubstituteList();
            arrayList.add(returnLineItem);
        }
        return arrayList;
    }
}
