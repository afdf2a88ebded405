/*
 * Hands the feedback types from a loaded category response straight to the presenter's view.
 */
package app.bugreport;

import com.miroro.sparkdriver.data.model.reportIssue.FeedBackType;
import com.miroro.sparkdriver.data.model.reportIssue.ReportIssueCategory;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class CategoriesLoadedConsumer<T> implements Consumer<ReportIssueCategory> {
    public final ReportIssuePresenter presenter;

    public CategoriesLoadedConsumer(ReportIssuePresenter reportIssuePresenter) {
        this.presenter = reportIssuePresenter;
    }

    @Override
    public void accept(ReportIssueCategory reportIssueCategory) {
        // The list goes through unchanged, with no filtering or sorting, so an empty list reaches
        // showReportTypes as it is.
        List<FeedBackType> feedBackTypes = reportIssueCategory.getFeedbackTypes();
        this.presenter.value.showReportTypes(feedBackTypes);
    }
}
