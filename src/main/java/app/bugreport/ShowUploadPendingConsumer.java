package app.bugreport;

import r1.b.a0.Consumer;
import r1.b.z.Disposable;

/**
 * Makes the same view changes as PrepareUploadConsumer, in a different order, when an upload
 * subscription starts.
 */
public final class ShowUploadPendingConsumer<T> implements Consumer<Disposable> {
    public final ReportIssuePresenter presenter;

    public ShowUploadPendingConsumer(ReportIssuePresenter reportIssuePresenter) {
        this.presenter = reportIssuePresenter;
    }

    @Override
    public void accept(Disposable disposable) {
        ReportIssuePresenter presenter = this.presenter;
        presenter.view.setUploadProgressVisible(true);
        presenter.view.setUploading(true);
        presenter.view.showCommentEmpty();
    }
}
