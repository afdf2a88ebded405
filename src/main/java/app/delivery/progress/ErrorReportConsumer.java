/*
 * Casts each received value to Throwable and logs it as an error under the presenter's tag name; a
 * non-Throwable value fails the cast before anything is logged.
 */
package app.delivery.progress;

import com.miroro.sparkdriver.features.trips.deliveryProgress.DeliveryProgressPresenter;

import app.util.AppUtilsKt;

public final class ErrorReportConsumer<T> implements io.reactivex.functions.Consumer {
    public final DeliveryProgressPresenter presenter;

    public ErrorReportConsumer(DeliveryProgressPresenter deliveryProgressPresenter) {
        this.presenter = deliveryProgressPresenter;
    }

    @Override
    public void accept(Object o) {
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.presenter), (Throwable) o, null);
    }
}
