/*
 * Key selector that returns an OrderLineItem's product type, suited to grouping line items by
 * type. A null productType throws an UninitializedPropertyAccessException naming the field instead
 * of returning null.
 */
package app.trips.deliveryorders;

import app.orders.model.OrderLineItem;
import com.miroro.sparkdriver.data.model.OrderItemType;

public final class GetProductType<T, R> implements io.reactivex.functions.Function {
    public static final GetProductType INSTANCE = new GetProductType();

    @Override
    public Object apply(Object o) {
        OrderLineItem orderLineItem = (OrderLineItem) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orderLineItem, "it");
        OrderItemType orderItemType = orderLineItem.productType;
        if (orderItemType != null) {
            return orderItemType;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("productType");
        // This is never reached, since the call above throws; it ends the method without a return
        // value.
        throw null;
    }
}
