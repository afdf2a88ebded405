/*
 * Error callback for starting a trip that drops the throwable and has the presenter's view show
 * its error.
 */
package app.tripreport;

import io.reactivex.functions.Consumer;

public final class StartTripErrorConsumer<T> implements Consumer<Throwable> {
    public final TripReportPresenter presenter;

    public StartTripErrorConsumer(TripReportPresenter tripReportPresenter) {
        this.presenter = tripReportPresenter;
    }

    @Override
    public void accept(Throwable throwable) {
        this.presenter.value.showError();
    }
}
