/*
 * Turns on the view's loading indicator as soon as an Rx stream is subscribed; HideLoadingAction
 * turns it off.
 */
package app.bugreport;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public final class ShowLoadingConsumer<T> implements Consumer<Disposable> {
    public final ReportIssuePresenter presenter;

    public ShowLoadingConsumer(ReportIssuePresenter reportIssuePresenter) {
        this.presenter = reportIssuePresenter;
    }

    /**
     * This runs at subscription, before any item or error arrives.
     */
    @Override
    public void accept(Disposable disposable) {
        this.presenter.value.setLoading(true);
    }
}
