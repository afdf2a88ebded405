/*
 * RxJava consumer for the report submission result: a ReportIssueResponse disables the view's
 * submit control and reports success, and for any emitted item the presenter then rechecks the
 * comment.
 */
package app.bugreport;

import com.miroro.sparkdriver.data.model.reportIssue.ReportIssueResponse;

public final class ReportIssueResponseConsumer<T> implements io.reactivex.functions.Consumer {
    public final ReportIssuePresenter presenter;

    public ReportIssueResponseConsumer(ReportIssuePresenter reportIssuePresenter) {
        this.presenter = reportIssuePresenter;
    }

    @Override
    public void accept(Object result) {
        if (result instanceof ReportIssueResponse) {
            this.presenter.value.setSubmitEnabled(false);
            this.presenter.value.onReportSuccess();
        }
        this.presenter.checkComment();
    }
}
