/*
 * Stateless mapping step, shared through INSTANCE, that pulls the order item list out of a
 * DeliveryOrderDetails for the next stream stage.
 */
package app.trips.deliveryorders;

import com.miroro.sparkdriver.data.model.trip.DeliveryOrderDetails;

public final class ExtractItems<T, R> implements io.reactivex.functions.Function {
    /**
     * This holds no state, so the one instance can serve every stream.
     */
    public static final ExtractItems INSTANCE = new ExtractItems();

    @Override
    public Object apply(Object o) {
        DeliveryOrderDetails deliveryOrderDetails = (DeliveryOrderDetails) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deliveryOrderDetails, "it");
        return deliveryOrderDetails.getOrderItemList();
    }
}
