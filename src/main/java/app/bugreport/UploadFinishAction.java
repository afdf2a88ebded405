/*
 * Completion action that hands control back to the presenter's resetUpload when the upload stream
 * finishes.
 */
package app.bugreport;

public final class UploadFinishAction implements io.reactivex.functions.Action {
    public final ReportIssuePresenter presenter;

    public UploadFinishAction(ReportIssuePresenter reportIssuePresenter) {
        this.presenter = reportIssuePresenter;
    }

    @Override
    public final void run() {
        this.presenter.resetUpload();
    }
}
