package app.bugreport;

/**
 * Clears the presenter's upload state and does nothing else.
 */
public final class UploadFinishAction implements r1.b.a0.a {
    public final ReportIssuePresenter presenter;

    public UploadFinishAction(ReportIssuePresenter reportIssuePresenter) {
        this.presenter = reportIssuePresenter;
    }

    @Override
    public final void run() {
        this.presenter.resetUploadState();
    }
}
