/*
 * Rx action that tells the reject presenter's view that the reject flow was dismissed; when the
 * holder's view value is null nothing happens.
 */
package app.trips.nexttask.reject;

import io.reactivex.functions.Action;

public final class RejectDismissAction implements Action {
    public final RejectTaskPresenter presenter;

    public RejectDismissAction(RejectTaskPresenter rejectTaskPresenter) {
        this.presenter = rejectTaskPresenter;
    }

    @Override
    public final void run() {
        RejectTaskView rejectTaskView = this.presenter.value;
        if (rejectTaskView != null) {
            rejectTaskView.onRejectDismissed();
        }
    }
}
