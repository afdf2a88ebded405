/*
 * Error callback for setting the current trip that drops the throwable and has the presenter's
 * view show an error.
 */
package app.tripreport;

import io.reactivex.functions.Consumer;

public final class TripErrorConsumer<T> implements Consumer<Throwable> {
    public final TripReportPresenter presenter;

    public TripErrorConsumer(TripReportPresenter tripReportPresenter) {
        this.presenter = tripReportPresenter;
    }

    @Override
    public void accept(Throwable throwable) {
        this.presenter.value.showError();
    }
}
