/*
 * RxJava Action used as doFinally in the swipe refresh; it hides the presenter view's loading
 * indicator when the fetch succeeds, fails or is disposed.
 */
package app.offers.accepted2;

import io.reactivex.functions.Action;

public final class HideLoadingAction implements Action {
    public final AcceptedOffersPresenter2 $receiver;

    public HideLoadingAction(AcceptedOffersPresenter2 acceptedOffersPresenter2) {
        this.$receiver = acceptedOffersPresenter2;
    }

    @Override
    public final void run() {
        this.$receiver.value.hideLoading();
    }
}
