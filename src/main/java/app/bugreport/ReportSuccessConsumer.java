/*
 * Finishes a successful report: the upload UI and progress counter are reset, submit is disabled
 * and the view is told the report succeeded.
 */
package app.bugreport;

import com.miroro.sparkdriver.data.model.reportIssue.ReportIssueResponse;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class ReportSuccessConsumer<T> implements Consumer<ReportIssueResponse> {
    public final ReportIssuePresenter presenter;
    public final List pendingItems;

    public ReportSuccessConsumer(ReportIssuePresenter reportIssuePresenter, List pendingItems, String str) {
        this.presenter = reportIssuePresenter;
        this.pendingItems = pendingItems;
    }

    @Override
    public void accept(ReportIssueResponse reportIssueResponse) {
        this.presenter.resetUpload();
        // Submit stays disabled after success; in the shown code, only updateViewState enables it
        // again.
        this.presenter.value.setSubmitEnabled(false);
        this.presenter.value.onReportSuccess();
    }
}
