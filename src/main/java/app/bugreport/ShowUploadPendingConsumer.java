/*
 * At subscription, shows upload progress, sets the uploading flag and marks the comment empty on
 * the view. PrepareUploadConsumer makes the same three calls in a different order.
 */
package app.bugreport;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public final class ShowUploadPendingConsumer<T> implements Consumer<Disposable> {
    public final ReportIssuePresenter presenter;

    public ShowUploadPendingConsumer(ReportIssuePresenter reportIssuePresenter) {
        this.presenter = reportIssuePresenter;
    }

    @Override
    public void accept(Disposable disposable) {
        ReportIssuePresenter presenter = this.presenter;
        presenter.value.setUploadProgressVisible(true);
        presenter.value.setUploading(true);
        presenter.value.showCommentEmpty();
    }
}
