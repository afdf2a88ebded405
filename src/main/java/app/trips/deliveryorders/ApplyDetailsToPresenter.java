/*
 * RxJava mapping step that copies the driver, task, item count and total value from a
 * DeliveryOrderDetails into the presenter's fields. It then passes the same object on unchanged.
 * RenderOrderItems reads those fields later, so they are filled in by the time it runs.
 */
package app.trips.deliveryorders;

import com.miroro.sparkdriver.data.model.trip.DeliveryOrderDetails;
import com.miroro.sparkdriver.features.trips.deliveryDetails.orders.DeliveryDetailsOrderDetailsPresenter;

public final class ApplyDetailsToPresenter<T, R> implements io.reactivex.functions.Function {
    public final DeliveryDetailsOrderDetailsPresenter presenter;

    public ApplyDetailsToPresenter(DeliveryDetailsOrderDetailsPresenter deliveryDetailsOrderDetailsPresenter) {
        this.presenter = deliveryDetailsOrderDetailsPresenter;
    }

    @Override
    public Object apply(Object o) {
        // A non-DeliveryOrderDetails input throws ClassCastException, and the check below throws
        // on null.
        DeliveryOrderDetails deliveryOrderDetails = (DeliveryOrderDetails) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deliveryOrderDetails, "it");
        this.presenter.driver = deliveryOrderDetails.getDriver();
        this.presenter.task = deliveryOrderDetails.getTask();
        this.presenter.itemCount = deliveryOrderDetails.getOrderTotalQuantity();
        this.presenter.totalAmount = deliveryOrderDetails.getOrderTotalValue();
        // Returning the input lets this stage sit in a map chain purely for its side effects.
        return deliveryOrderDetails;
    }
}
