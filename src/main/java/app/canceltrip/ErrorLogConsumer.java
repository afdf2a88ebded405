/*
 * Logs the incoming throwable under a tag taken from the presenter and does nothing else; unlike
 * the other error consumers here, it never touches the view.
 */
package app.canceltrip;

import com.miroro.sparkdriver.features.help.CancelTripPresenter;
import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer<T> implements Consumer {
    public final CancelTripPresenter presenter;

    public ErrorLogConsumer(CancelTripPresenter cancelTripPresenter) {
        this.presenter = cancelTripPresenter;
    }

    @Override // Consumer
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(this.presenter), throwable, null);
    }
}
