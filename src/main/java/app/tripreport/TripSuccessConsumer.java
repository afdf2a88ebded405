/*
 * Success callback for setting the current trip: it ignores the emitted trip and tells the
 * presenter's view the trip has started.
 */
package app.tripreport;

import com.miroro.swift.belnerel.model.BelnerelTrip;

import io.reactivex.functions.Consumer;

public final class TripSuccessConsumer<T> implements Consumer<BelnerelTrip> {
    public final TripReportPresenter presenter;

    public TripSuccessConsumer(TripReportPresenter tripReportPresenter) {
        this.presenter = tripReportPresenter;
    }

    @Override
    public void accept(BelnerelTrip belnerelTrip) {
        this.presenter.value.showTripStarted();
    }
}
