/*
 * Logs an RxJava error under the presenter's tag without adding a message. It does not change the
 * view or the presenter's state.
 */
package app.trip.progress.ui;

import app.util.AppUtilsKt;
import com.miroro.swift.belnerel.trips.tripInProgress.TripProgressPresenter;

import io.reactivex.functions.Consumer;

public final class PresenterErrorReportConsumer<T> implements Consumer<Throwable> {
    public final TripProgressPresenter presenter;

    public PresenterErrorReportConsumer(TripProgressPresenter tripProgressPresenter) {
        this.presenter = tripProgressPresenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        // The tag comes from the presenter instance, so log lines group with the rest of the
        // presenter's output.
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.presenter), throwable, null);
    }
}
