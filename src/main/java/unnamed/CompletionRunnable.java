/*
 * An RxJava Action on a TripDetailPresenter. Kind 0 hides the loading indicator. Kind 1 reloads
 * the trip, shows the completed state, resets the input and refreshes, in that order. Other kinds
 * throw NullPointerException.
 */
package unnamed;

import app.modules.belnerel.ui.trips.detail.TripDetailPresenter;

public final class CompletionRunnable implements io.reactivex.functions.Action {
    public final int kind;
    public final Object target;

    public CompletionRunnable(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                ((TripDetailPresenter) this.target).loadTrip(true);
                TripDetailPresenter presenter = (TripDetailPresenter) this.target;
                presenter.view.showCompleted();
                presenter.view.resetInput();
                presenter.refresh();
                return;
            }
            throw null;
        }
        ((TripDetailPresenter) this.target).view.hideLoading();
    }
}
