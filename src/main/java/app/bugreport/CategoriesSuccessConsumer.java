/*
 * Records a successful category load in analytics. It builds a report-issue event, puts the
 * response's string form in the event params under "responseData" and sends the event.
 */
package app.bugreport;

import com.miroro.sparkdriver.data.model.reportIssue.ReportIssueCategory;

import java.util.Objects;

import app.analytics.events.ReportIssueAnalytics;
import anivia.tracker.core.AnalyticsEvent;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class CategoriesSuccessConsumer<T> implements Consumer<ReportIssueCategory> {
    public final ReportIssueInteractor interactor;

    public CategoriesSuccessConsumer(ReportIssueInteractor reportIssueInteractor) {
        this.interactor = reportIssueInteractor;
    }

    @Override
    public void accept(ReportIssueCategory reportIssueCategory) {
        ReportIssueAnalytics reportIssueAnalytics = this.interactor.bugReportAnalyticsManager;
        // The response object is turned into text with toString, so the event carries whatever
        // that method prints.
        String response = reportIssueCategory.toString();
        Objects.requireNonNull(reportIssueAnalytics);
        Intrinsics.checkNotNullParameter(response, "response");
        AnalyticsEvent event = reportIssueAnalytics.trackReportIssue();
        // The response text goes into the params map after the event is built and before it is
        // sent; the report and upload success paths follow the same steps.
        event.params.put("responseData", response);
        Intrinsics.checkNotNullExpressionValue(event, "buildSuccess()\n         \u2026.RESPONSE_DATA, response)");
        reportIssueAnalytics.sendEvent(event);
    }
}
