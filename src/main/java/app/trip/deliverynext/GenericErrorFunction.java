/*
 * Kotlin one-argument lambda that logs the given throwable under the delivery-next presenter's tag
 * with no message and returns Unit, so it fits where a Kotlin error function type is expected.
 */
package app.trip.deliverynext;

import com.miroro.sparkdriver.features.trips.deliveryNextTask.DeliveryNextTaskPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.util.AppUtilsKt;

public final class GenericErrorFunction extends Lambda implements Function1 {
    public final DeliveryNextTaskPresenter presenter;

    public GenericErrorFunction(DeliveryNextTaskPresenter deliveryNextTaskPresenter) {
        super(1);
        this.presenter = deliveryNextTaskPresenter;
    }

    @Override
    public Object invoke(Object o) {
        Throwable throwable = (Throwable) o;
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.presenter), throwable, null);
        return Unit.INSTANCE;
    }
}
