/*
 * Upload error handler: removes already uploaded uris (compressedUris) from imageUris and sets
 * submitting so the completion action flags the rest.
 */
package app.bugreport;

import android.net.Uri;

public final class UploadErrorConsumer2<T> implements io.reactivex.functions.Consumer {
    public final ReportIssuePresenter presenter;

    public UploadErrorConsumer2(ReportIssuePresenter reportIssuePresenter, Uri uri) {
        this.presenter = reportIssuePresenter;
    }

    @Override
    public void accept(Object throwable) {
        this.presenter.imageUris.removeAll(this.presenter.compressedUris);
        this.presenter.submitting = true;
    }
}
