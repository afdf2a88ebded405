/*
 * Logs each error it receives under the presenter's tag with the fixed message "Something went
 * wrong", and returns Unit so it can be used as an RxKotlin error callback.
 */
package app.delivery.progress;

import com.miroro.sparkdriver.features.trips.deliveryProgress.DeliveryProgressPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.util.AppUtilsKt;

public final class ErrorLogHandler extends Lambda implements Function1 {
    public final DeliveryProgressPresenter presenter;

    @Override
    public Object invoke(Object throwable) {
        // Only Throwables are expected; the cast fails for anything else.
        Throwable it = (Throwable) throwable;
        AppUtilsKt.logError(
                AppUtilsKt.getTagName(this.presenter),
                it,
                "Something went wrong");
        return Unit.INSTANCE;
    }

    public ErrorLogHandler(DeliveryProgressPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
