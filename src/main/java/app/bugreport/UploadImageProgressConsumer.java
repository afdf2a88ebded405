/*
 * Adds to the presenter's shared upload percentage once for each upload response and pushes the
 * new total to the view.
 */
package app.bugreport;

import com.miroro.sparkdriver.data.model.reportIssue.UploadImageResponse;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Advances the upload progress by an equal share for every uploaded image.
 */
public final class UploadImageProgressConsumer<T> implements Consumer<UploadImageResponse> {
    public final ReportIssuePresenter presenter;
    public final List pendingItems;

    public UploadImageProgressConsumer(ReportIssuePresenter reportIssuePresenter, List pendingItems) {
        this.presenter = reportIssuePresenter;
        this.pendingItems = pendingItems;
    }

    @Override
    public void accept(UploadImageResponse uploadImageResponse) {
        ReportIssuePresenter presenter = this.presenter;
        int progress = presenter.uploadProgress;
        // Each step adds 100 divided by the list size, using integer division: 3 items add 33 each
        // and end at 99. An empty list throws an ArithmeticException.
        presenter.uploadProgress = 100 / this.pendingItems.size() + progress;
        ReportIssuePresenter current = this.presenter;
        current.value.setUploadProgress(current.uploadProgress);
    }
}
