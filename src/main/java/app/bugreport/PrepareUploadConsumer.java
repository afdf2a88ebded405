/*
 * Puts the view into uploading mode at subscription time: the comment is marked empty, the
 * uploading flag is set and upload progress is shown.
 */
package app.bugreport;

import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public final class PrepareUploadConsumer<T> implements Consumer<Disposable> {
    public final ReportIssuePresenter presenter;
    public final List pendingItems;

    public PrepareUploadConsumer(ReportIssuePresenter reportIssuePresenter, List pendingItems, String str) {
        this.presenter = reportIssuePresenter;
        this.pendingItems = pendingItems;
    }

    @Override
    public void accept(Disposable disposable) {
        // ReportErrorConsumer reverses these calls, marking the comment valid again if the upload
        // fails.
        this.presenter.value.showCommentEmpty();
        this.presenter.value.setUploading(true);
        this.presenter.value.setUploadProgressVisible(true);
    }
}
