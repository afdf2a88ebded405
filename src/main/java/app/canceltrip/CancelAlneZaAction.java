/*
 * Rx completion action for the cancel-trip presenter. If a view is attached, it tells that view
 * first that the trip was cleared and then that the cancellation finished.
 */
package app.canceltrip;

import com.miroro.sparkdriver.features.help.CancelTripPresenter;

import io.reactivex.functions.Action;

public final class CancelAlneZaAction implements Action {
    public final CancelTripPresenter presenter;

    public CancelAlneZaAction(CancelTripPresenter cancelTripPresenter) {
        this.presenter = cancelTripPresenter;
    }

    @Override
    public final void run() {
        CancelTripView view = this.presenter.view;
        if (view != null) {
            view.onCancelTripCleared();
        }
        // The view is read from the presenter a second time. If onCancelTripCleared detaches it,
        // the finished call is skipped.
        CancelTripView view2 = this.presenter.view;
        if (view2 != null) {
            view2.onCancelTripFinished();
        }
    }
}
