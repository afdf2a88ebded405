/*
 * RxJava error consumer. It casts the incoming object to Throwable and passes it to
 * AppUtilsKt.logError with the message "Error completing trip" under the presenter's tag. It then
 * turns the view's actions back on.
 */
package app.belnerel.scan.deliver;

import com.miroro.swift.belnerel.trips.scanDeliver.ScanDeliverPresenter;

import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

public final class AlneZaFailureConsumer<T> implements Consumer {
    public final ScanDeliverPresenter presenter;

    public AlneZaFailureConsumer(ScanDeliverPresenter scanDeliverPresenter) {
        this.presenter = scanDeliverPresenter;
    }

    @Override
    public void accept(Object o) {
        // Any argument that is not a Throwable makes this cast throw ClassCastException.
        Throwable throwable = (Throwable) o;
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.presenter), throwable, "Error completing trip");
        // The view is read when the error arrives, and the UI call is skipped when the presenter
        // has none.
        ScanDeliverView scanDeliverView = this.presenter.view;
        if (scanDeliverView != null) {
            scanDeliverView.setActionsEnabled(true);
        }
    }
}
