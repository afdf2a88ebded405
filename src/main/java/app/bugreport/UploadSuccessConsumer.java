/*
 * Records each successful image upload in analytics, with the response's text stored under
 * "responseData", then logs the success under the interactor's tag.
 */
package app.bugreport;

import com.miroro.sparkdriver.data.model.reportIssue.UploadImageResponse;

import java.util.Objects;

import app.analytics.events.ReportIssueAnalytics;
import anivia.tracker.core.AnalyticsEvent;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class UploadSuccessConsumer<T> implements Consumer<UploadImageResponse> {
    public final ReportIssueInteractor interactor;

    public UploadSuccessConsumer(ReportIssueInteractor reportIssueInteractor) {
        this.interactor = reportIssueInteractor;
    }

    @Override
    public void accept(UploadImageResponse uploadImageResponse) {
        ReportIssueAnalytics reportIssueAnalytics = this.interactor.bugReportAnalyticsManager;
        // The response's toString output is what analytics receives, so that method's format
        // decides the event's contents.
        String response = uploadImageResponse.toString();
        Objects.requireNonNull(reportIssueAnalytics);
        Intrinsics.checkNotNullParameter(response, "response");
        AnalyticsEvent event = reportIssueAnalytics.trackReportIssue();
        event.params.put("responseData", response);
        Intrinsics.checkNotNullExpressionValue(event, "buildSuccess()\n         \u2026.RESPONSE_DATA, response)");
        reportIssueAnalytics.sendEvent(event);
        // The log line is written only after the event is sent; if sending throws, the log is
        // skipped.
        app.util.AppUtilsKt.logInfo(app.util.AppUtilsKt.getTagName(this.interactor), "Upload success");
    }
}
