/*
 * Logs any received Throwable with no message, using the presenter's tag name as the log tag; a
 * value that is not a Throwable fails the cast.
 */
package app.belnerel.home;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer<T> implements Consumer {
    public final TripHomePresenter presenter;

    public ErrorLogConsumer(TripHomePresenter tripHomePresenter) {
        this.presenter = tripHomePresenter;
    }

    @Override // Consumer
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(this.presenter), throwable, null);
    }
}
