/*
 * When an upload stream is subscribed, logs "Upload started" under the interactor's tag; it
 * changes no state.
 */
package app.bugreport;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public final class UploadStartConsumer<T> implements Consumer<Disposable> {
    public final ReportIssueInteractor interactor;

    public UploadStartConsumer(ReportIssueInteractor reportIssueInteractor) {
        this.interactor = reportIssueInteractor;
    }

    @Override
    public void accept(Disposable disposable) {
        app.util.AppUtilsKt.logInfo(app.util.AppUtilsKt.getTagName(this.interactor), "Upload started");
    }
}
