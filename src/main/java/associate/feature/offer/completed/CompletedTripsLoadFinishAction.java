/*
 * The refresh listener attaches this through doAfterTerminate, so progress is hidden after the
 * refresh request succeeds or fails.
 */
package associate.feature.offer.completed;

import io.reactivex.functions.Action;

/**
 * Takes no input and only hides the progress indicator.
 */
public final class CompletedTripsLoadFinishAction implements Action {
    public final CompletedTripsPresenter presenter;

    public CompletedTripsLoadFinishAction(CompletedTripsPresenter completedTripsPresenter) {
        this.presenter = completedTripsPresenter;
    }

    @Override
    public final void run() {
        this.presenter.value.hideProgress();
    }
}
