/*
 * Error consumer that hides the progress indicator and passes the throwable to AppUtilsKt.logError
 * with "Error completing trip". It then re-enables the view's actions.
 */
package app.belnerel.scan.deliver;

import com.miroro.swift.belnerel.trips.scanDeliver.ScanDeliverPresenter;

import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

public final class TripFailureConsumer<T> implements Consumer {
    public final ScanDeliverPresenter presenter;

    public TripFailureConsumer(ScanDeliverPresenter scanDeliverPresenter) {
        this.presenter = scanDeliverPresenter;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        // Progress is hidden before logging, so the indicator goes away even if later steps do
        // nothing.
        ScanDeliverView scanDeliverView = this.presenter.view;
        if (scanDeliverView != null) {
            scanDeliverView.hideProgress();
        }
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.presenter), throwable, "Error completing trip");
        // The view is read again rather than reused. Each UI call is skipped on its own when the
        // presenter has no view.
        ScanDeliverView scanDeliverView2 = this.presenter.view;
        if (scanDeliverView2 != null) {
            scanDeliverView2.setActionsEnabled(true);
        }
    }
}
