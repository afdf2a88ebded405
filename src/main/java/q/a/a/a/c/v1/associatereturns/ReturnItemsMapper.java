/*
 * Converts each ReturnItem from the returns source into a ReturnLineItem, the type the grouping
 * and rows use, and keeps the input order. Most fields are copied directly; the quantity fields
 * are remapped. If a null check fails, the whole list fails, and the error reaches
 * ErrorConsumers.returnsError in the fragment.
 */
package q.a.a.a.c.v1.associatereturns;

import returns.model.ReturnLineItem;

import com.miroro.sparkdriver.data.model.OrderItemType;
import com.miroro.sparkdriver.data.model.ReturnItem;

import java.util.ArrayList;
import java.util.List;

public final class ReturnItemsMapper<T, R> implements io.reactivex.functions.Function {
    public static final ReturnItemsMapper INSTANCE = new ReturnItemsMapper<>();

    @Override
    public Object apply(Object o) {
        Iterable list2 = (List) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list2, "it");
        // Capacity comes from the list size; Kotlin's collectionSizeOrDefault falls back to 10
        // only for an iterable that is not a collection.
        ArrayList arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list2, 10));
        for (ReturnItem returnItem : (Iterable<ReturnItem>) list2) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(returnItem, "$this$mapToReturnItemViewModel");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(returnItem, "returnItem");
            ReturnLineItem returnLineItem = new ReturnLineItem();
            returnLineItem.dispenseName = returnItem.getProductBarcode();
            String description = returnItem.getDescription();
            // Description, taskId, tripId, productType, productId and returnReason are each
            // null-checked, and a null throws here inside the mapping step.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(description, "returnItem.description");
            returnLineItem.description = description;
            returnLineItem.amount = returnItem.getUnitPrice();
            returnLineItem.price = returnItem.getTotalPrice();
            // The rejected quantity goes into orderedQuantity, which ReturnItemsGroupConsumer sums
            // for the header count, while the initial quantity goes into quantity.
            returnLineItem.orderedQuantity = returnItem.getRejectedQuantity();
            returnLineItem.quantity = returnItem.getInitialQuantity();
            returnLineItem.upc = returnItem.getUom();
            String taskId = returnItem.getTaskId();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(taskId, "returnItem.taskId");
            returnLineItem.taskId = taskId;
            String tripId = returnItem.getTripId();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tripId, "returnItem.tripId");
            returnLineItem.tripId = tripId;
            returnLineItem.imageUrl = returnItem.getProductImageURL();
            returnLineItem.substitutes = returnItem.getSubstituteList();
            OrderItemType productType = returnItem.getProductType();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(productType, "returnItem.productType");
            returnLineItem.productType = productType;
            Long productId = returnItem.getProductId();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(productId, "returnItem.productId");
            returnLineItem.productId = productId;
            String returnReason = returnItem.getReturnReason();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(returnReason, "returnItem.returnReason");
            returnLineItem.reasonText = returnReason;
            returnLineItem.reasonCode = returnItem.getRejectReasonCode();
            returnLineItem.substitutes = returnItem.getSubstituteList();
            arrayList.add(returnLineItem);
        }
        return arrayList;
    }
}
