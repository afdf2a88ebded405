package app.trips.deliveryorders;

import app.orders.model.OrderLineItem;
import com.miroro.sparkdriver.data.model.OrderItemType;

/**
 * Supplies the grouping key for order lines. A line without a product type never returns normally.
 */
public final class GetProductType<T, R> implements r1.b.a0.f {
    public static final GetProductType INSTANCE = new GetProductType();

    @Override
    public Object apply(Object o) {
        OrderLineItem orderLineItem = (OrderLineItem) o;
        t1.m.c.k.e(orderLineItem, "it");
        OrderItemType orderItemType = orderLineItem.productType;
        if (orderItemType != null) {
            return orderItemType;
        }
        t1.m.c.k.k("productType");
        // Throwing null raises a NullPointerException, so this method never yields null.
        throw null;
    }
}
