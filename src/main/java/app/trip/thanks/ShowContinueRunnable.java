/*
 * Completion action of the delayed timer; it makes the thanks screen's continue button visible
 * through the presenter's current view.
 */
package app.trip.thanks;

import io.reactivex.functions.Action;

public final class ShowContinueRunnable implements Action {
    public final UserThanksPresenter presenter;

    public ShowContinueRunnable(UserThanksPresenter userThanksPresenter) {
        this.presenter = userThanksPresenter;
    }

    @Override
    public final void run() {
        this.presenter.value.showContinueButton();
    }
}
