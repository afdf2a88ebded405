/*
 * Calls hideProgress on the presenter's current view each time it runs, whatever stream it is
 * attached to.
 */
package associate.feature.offer.completed;

import io.reactivex.functions.Action;

/**
 * Takes no input and only hides the progress indicator.
 */
public final class CompletedTripsFinishAction implements Action {
    public final CompletedTripsPresenter presenter;

    public CompletedTripsFinishAction(CompletedTripsPresenter completedTripsPresenter) {
        this.presenter = completedTripsPresenter;
    }

    @Override
    public final void run() {
        // The view is read at run time, not when the action is created.
        this.presenter.value.hideProgress();
    }
}
