package app.bugreport;

import r1.b.a0.Consumer;
import r1.b.z.Disposable;

/**
 * Runs when an upload subscription starts. It only writes a debug log line.
 */
public final class UploadStartConsumer<T> implements Consumer<Disposable> {
    public final ReportIssueInteractor interactor;

    public UploadStartConsumer(ReportIssueInteractor reportIssueInteractor) {
        this.interactor = reportIssueInteractor;
    }

    @Override
    public void accept(Disposable disposable) {
        m1.c0.b.I1(m1.c0.b.B0(this.interactor), "Upload started");
    }
}
