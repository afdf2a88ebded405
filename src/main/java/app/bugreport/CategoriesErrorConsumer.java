/*
 * Handles a failed category load on the interactor side. It logs the throwable under the
 * interactor's tag, then sends an analytics error event built from that throwable under the
 * "reportIssue" category.
 */
package app.bugreport;

import java.util.Objects;

import app.analytics.events.BaseAnalyticsEvents;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class CategoriesErrorConsumer<T> implements Consumer<Throwable> {
    public final ReportIssueInteractor interactor;

    public CategoriesErrorConsumer(ReportIssueInteractor reportIssueInteractor) {
        this.interactor = reportIssueInteractor;
    }

    @Override
    public void accept(Throwable exception) {
        app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(this.interactor), exception, "Error on loading categories");
        BaseAnalyticsEvents baseAnalyticsEvents = this.interactor.bugReportAnalyticsManager;
        // These checks run before the event is built, so a null throwable or a null analytics
        // manager throws here and no event is sent.
        Intrinsics.checkNotNullExpressionValue(exception, "it");
        Objects.requireNonNull(baseAnalyticsEvents);
        Intrinsics.checkNotNullParameter(exception, "exception");
        baseAnalyticsEvents.sendEvent(baseAnalyticsEvents.buildErrorEvent2(exception, "reportIssue", "Error in fetching report issue category types"));
    }
}
