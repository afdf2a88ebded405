/*
 * When an Rx stream completes, turns off the loading indicator on the presenter's view, reversing
 * what ShowLoadingConsumer does.
 */
package app.bugreport;

import io.reactivex.functions.Action;

public final class HideLoadingAction implements Action {
    public final ReportIssuePresenter presenter;

    public HideLoadingAction(ReportIssuePresenter reportIssuePresenter) {
        this.presenter = reportIssuePresenter;
    }

    @Override
    public final void run() {
        this.presenter.value.setLoading(false);
    }
}
