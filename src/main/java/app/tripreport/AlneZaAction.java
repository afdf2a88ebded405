/*
 * Completion callback for starting a trip that tells the presenter's view the trip has started.
 */
package app.tripreport;

import io.reactivex.functions.Action;

public final class AlneZaAction implements Action {
    public final TripReportPresenter presenter;

    public AlneZaAction(TripReportPresenter tripReportPresenter) {
        this.presenter = tripReportPresenter;
    }

    @Override
    public final void run() {
        this.presenter.value.showTripStarted();
    }
}
