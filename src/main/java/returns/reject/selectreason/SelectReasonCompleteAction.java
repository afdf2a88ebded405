/*
 * Completion action that tells the presenter's view the flow finished. The view is read when the
 * action runs, so nothing happens if no view is attached.
 */
package returns.reject.selectreason;

import com.miroro.sparkdriver.features.trips.reject.associate.selectReason.SelectReasonPresenter;

import io.reactivex.functions.Action;

public final class SelectReasonCompleteAction implements Action {

    public final SelectReasonPresenter presenter;

    @Override
    public final void run() {
        SelectReasonView view = this.presenter.view;
        if (view != null) {
            view.onComplete();
        }
    }

    public SelectReasonCompleteAction(SelectReasonPresenter presenter) {
        this.presenter = presenter;
    }
}
