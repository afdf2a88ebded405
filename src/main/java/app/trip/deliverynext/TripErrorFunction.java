/*
 * Kotlin one-argument lambda used as an error callback. It logs the throwable under the
 * delivery-next presenter's tag with a fixed generic message and returns Unit, leaving view and
 * presenter state untouched.
 */
package app.trip.deliverynext;

import com.miroro.sparkdriver.features.trips.deliveryNextTask.DeliveryNextTaskPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.util.AppUtilsKt;

public final class TripErrorFunction extends Lambda implements Function1 {
    public final DeliveryNextTaskPresenter presenter;

    public TripErrorFunction(DeliveryNextTaskPresenter deliveryNextTaskPresenter) {
        super(1);
        this.presenter = deliveryNextTaskPresenter;
    }

    @Override
    public Object invoke(Object o) {
        Throwable throwable = (Throwable) o;
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.presenter), throwable, "Something went wrong");
        return Unit.INSTANCE;
    }
}
