package app.bugreport;

import java.util.List;

import r1.b.a0.Consumer;
import r1.b.z.Disposable;

/**
 * Puts the view into the uploading state when the submit subscription starts. ReportErrorConsumer
 * undoes these three calls.
 */
public final class PrepareUploadConsumer<T> implements Consumer<Disposable> {
    public final ReportIssuePresenter presenter;
    public final List pendingItems;

    public PrepareUploadConsumer(ReportIssuePresenter reportIssuePresenter, List list, String str) {
        this.presenter = reportIssuePresenter;
        this.pendingItems = list;
    }

    @Override
    public void accept(Disposable disposable) {
        this.presenter.view.showCommentEmpty();
        this.presenter.view.setUploading(true);
        this.presenter.view.setUploadProgressVisible(true);
    }
}
