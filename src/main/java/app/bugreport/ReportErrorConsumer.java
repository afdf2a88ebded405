/*
 * Undoes the uploading state when a report fails: it shows an error, clears the uploading flag,
 * marks the comment valid and hides upload progress.
 */
package app.bugreport;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class ReportErrorConsumer<T> implements Consumer<Throwable> {
    public final ReportIssuePresenter presenter;
    public final List pendingItems;

    public ReportErrorConsumer(ReportIssuePresenter reportIssuePresenter, List pendingItems, String str) {
        this.presenter = reportIssuePresenter;
        this.pendingItems = pendingItems;
    }

    @Override
    public void accept(Throwable throwable) {
        this.presenter.value.showError();
        this.presenter.value.setUploading(false);
        // This reverses the empty comment state that PrepareUploadConsumer or
        // ShowUploadPendingConsumer set when the stream was subscribed.
        this.presenter.value.showCommentValid();
        this.presenter.value.setUploadProgressVisible(false);
    }
}
