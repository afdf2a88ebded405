package app.bugreport;

import r1.b.a0.Consumer;
import r1.b.z.Disposable;

/**
 * Shows the loading state as soon as the subscription is made, before any result.
 */
public final class ShowLoadingConsumer<T> implements Consumer<Disposable> {
    public final ReportIssuePresenter presenter;

    public ShowLoadingConsumer(ReportIssuePresenter reportIssuePresenter) {
        this.presenter = reportIssuePresenter;
    }

    @Override
    public void accept(Disposable disposable) {
        this.presenter.view.setLoading(true);
    }
}
