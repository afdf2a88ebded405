/*
 * Submits an issue report. It reads the current driver and combines it with the chosen reasons,
 * images and comment into a request, which it sends through the orchestrator API on the schedulers
 * applied by RxSchedulers. Success and failure are each recorded in analytics and logged as side
 * effects, while the Single still emits the response or the error to its subscriber. The analytics
 * manager field is public, so the category and upload consumers in this package reuse it for their
 * own events.
 */
package app.bugreport;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.reportIssue.FeedBack;
import com.miroro.sparkdriver.data.model.reportIssue.ImageMedia;
import com.miroro.sparkdriver.data.model.reportIssue.ReportIssueRequest;
import com.miroro.sparkdriver.data.model.reportIssue.ReportIssueResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.analytics.events.BaseAnalyticsEvents;
import app.analytics.events.ReportIssueAnalytics;
import app.driver.DriverUseCase;
import app.network.DriverApi;
import app.network.DriverApi2;
import app.util2.RxSchedulers;
import anivia.tracker.core.AnalyticsEvent;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ReportIssueInteractor {
    public final DriverApi apiService;
    /**
     * The analytics sender shared with CategoriesErrorConsumer, CategoriesSuccessConsumer,
     * UploadErrorConsumer and UploadSuccessConsumer, which read it through this field.
     */
    public final ReportIssueAnalytics bugReportAnalyticsManager;
    public final DriverUseCase driverUseCase;
    public final DriverApi2 orchestratorApiService;

    /**
     * Every dependency is null-checked up front, so a missing one fails at construction rather
     * than partway through a stream.
     */
    public ReportIssueInteractor(DriverApi driverApi, DriverUseCase driverUseCase, ReportIssueAnalytics reportIssueAnalytics, DriverApi2 orchestratorApi) {
        Intrinsics.checkNotNullParameter(driverApi, "apiService");
        Intrinsics.checkNotNullParameter(driverUseCase, "driverUseCase");
        Intrinsics.checkNotNullParameter(reportIssueAnalytics, "bugReportAnalyticsManager");
        Intrinsics.checkNotNullParameter(orchestratorApi, "orchestratorApiService");
        this.apiService = driverApi;
        this.driverUseCase = driverUseCase;
        this.bugReportAnalyticsManager = reportIssueAnalytics;
        this.orchestratorApiService = orchestratorApi;
    }

    /**
     * Builds a report request for the current driver, sends it and records the outcome in analytics.
     */
    public final Single<ReportIssueResponse> submitReport(List<ImageMedia> listImageMedia, Pair<Integer, Integer> selectedReasonsIdPair, String comments) {
        Intrinsics.checkNotNullParameter(listImageMedia, "listImageMedia");
        Intrinsics.checkNotNullParameter(selectedReasonsIdPair, "selectedReasonsIdPair");
        Intrinsics.checkNotNullParameter(comments, "comments");
        // Nothing is fetched or sent until the returned Single is subscribed. The chain runs in
        // this order: driver, request, network call, analytics.
        Single single = this.driverUseCase.getDriver().map(new Function() {
            @Override
            public Object apply(Object obj) {
                Driver driver = (Driver) obj;
                Intrinsics.checkNotNullParameter(driver, "it");
                String driverUserId = driver.getDriverUserId();
                // Every request holds exactly one FeedBack: the primary reason plus zero or one
                // secondary reason. For example, the pair (3, 7) gives FeedBack(3, [7]) and the
                // pair (3, null) gives FeedBack(3, []).
                ArrayList<FeedBack> feedBacks = new ArrayList<>();
                // The first id is unboxed, so a null primary id throws a NullPointerException
                // inside map and the Single fails with it.
                int primaryReasonId = selectedReasonsIdPair.getFirst().intValue();
                ArrayList<Integer> secondaryReasonIds = new ArrayList<>();
                Integer secondaryReasonId = selectedReasonsIdPair.getSecond();
                if (secondaryReasonId != null) {
                    secondaryReasonIds.add(Integer.valueOf(secondaryReasonId.intValue()));
                }
                feedBacks.add(new FeedBack(primaryReasonId, secondaryReasonIds));
                return new ReportIssueRequest(driverUserId, listImageMedia, feedBacks, comments);
            }
        }).flatMap(new Function() {
            @Override
            public Object apply(Object obj) {
                ReportIssueRequest reportIssueRequest = (ReportIssueRequest) obj;
                Intrinsics.checkNotNullParameter(reportIssueRequest, "it");
                // flatMap chains the network call as a new Single, with scheduling taken from
                // RxSchedulers; the request is passed through as built above.
                return RxSchedulers.applySingleSchedulers(ReportIssueInteractor.this.orchestratorApiService.submitFeedback(reportIssueRequest));
            }
        }).doOnSuccess(new Consumer() {
            @Override
            public void accept(Object obj) {
                ReportIssueResponse reportIssueResponse = (ReportIssueResponse) obj;
                ReportIssueAnalytics reportIssueAnalytics = ReportIssueInteractor.this.bugReportAnalyticsManager;
                String response = reportIssueResponse.toString();
                Objects.requireNonNull(reportIssueAnalytics);
                Intrinsics.checkNotNullParameter(response, "response");
                // The response's toString output is stored under "responseData" before the event
                // is sent, just as the category and upload success consumers do.
                AnalyticsEvent event = reportIssueAnalytics.trackReportIssue();
                event.params.put("responseData", response);
                Intrinsics.checkNotNullExpressionValue(event, "buildSuccess()\n         \u2026.RESPONSE_DATA, response)");
                reportIssueAnalytics.sendEvent(event);
                app.util.AppUtilsKt.logInfo(app.util.AppUtilsKt.getTagName(ReportIssueInteractor.this), "Reported successfully");
            }
        }).doOnError(new Consumer() {
            @Override
            public void accept(Object obj) {
                Throwable exception = (Throwable) obj;
                BaseAnalyticsEvents baseAnalyticsEvents = ReportIssueInteractor.this.bugReportAnalyticsManager;
                Intrinsics.checkNotNullExpressionValue(exception, "it");
                Objects.requireNonNull(baseAnalyticsEvents);
                Intrinsics.checkNotNullParameter(exception, "exception");
                // The error event carries the throwable under the "reportIssue" category, and the
                // log entry follows the event.
                baseAnalyticsEvents.sendEvent(baseAnalyticsEvents.buildErrorEvent2(exception, "reportIssue", "Error in reporting issue"));
                app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(ReportIssueInteractor.this), exception, "Reporting error");
            }
        });
        Intrinsics.checkNotNullExpressionValue(single, "driverUseCase.driver\n   \u2026TING_ERROR)\n            }");
        return single;
    }
}
