/*
 * Rx Action that hides the loading indicator on the presenter's view. It is attached with
 * doAfterTerminate, so it runs after the trip load either succeeds or fails.
 */
package q.a.a.a.c.pickupspot;

import io.reactivex.functions.Action;

public final class HideLoadingAction implements Action {
    public final PickupSpotPresenter presenter;

    public HideLoadingAction(PickupSpotPresenter pickupSpotPresenter) {
        this.presenter = pickupSpotPresenter;
    }

    @Override
    public final void run() {
        this.presenter.value.hideLoading();
    }
}
