package app.trips.deliveryorders;

import com.miroro.sparkdriver.data.model.trip.DeliveryOrderDetails;

/**
 * Stateless shared instance that pulls the item list out of the combined details.
 */
public final class ExtractItems<T, R> implements r1.b.a0.f {
    public static final ExtractItems INSTANCE = new ExtractItems();

    @Override
    public Object apply(Object o) {
        DeliveryOrderDetails deliveryOrderDetails = (DeliveryOrderDetails) o;
        t1.m.c.k.e(deliveryOrderDetails, "it");
        return deliveryOrderDetails.getOrderItemList();
    }
}
