/*
 * Logs a Throwable as an error under the presenter's tag name, for use as an RxJava error
 * consumer.
 */
package app.trips.confirmlocation.sheet;

import com.miroro.sparkdriver.features.trips.signature.unattendedDelivery.confirmLocation.ConfirmLocationPresenter;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer<T> implements Consumer {
    public final ConfirmLocationPresenter presenter;

    public ErrorLogConsumer(ConfirmLocationPresenter confirmLocationPresenter) {
        this.presenter = confirmLocationPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        // The cast assumes each delivered value is a Throwable; any other value raises
        // ClassCastException.
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.presenter), (Throwable) obj, null);
    }
}
