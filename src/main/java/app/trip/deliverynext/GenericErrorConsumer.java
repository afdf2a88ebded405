/*
 * Rx error consumer that only logs the throwable under the delivery-next presenter's tag, with no
 * message; it does not change view or presenter state.
 */
package app.trip.deliverynext;

import com.miroro.sparkdriver.features.trips.deliveryNextTask.DeliveryNextTaskPresenter;

import io.reactivex.functions.Consumer;
import app.util.AppUtilsKt;

public final class GenericErrorConsumer<T> implements Consumer {
    public final DeliveryNextTaskPresenter presenter;

    public GenericErrorConsumer(DeliveryNextTaskPresenter deliveryNextTaskPresenter) {
        this.presenter = deliveryNextTaskPresenter;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.presenter), throwable, null);
    }
}
