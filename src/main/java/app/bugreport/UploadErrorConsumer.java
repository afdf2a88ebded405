/*
 * Reports a failed image upload: it sends an analytics error event for the throwable under
 * "reportIssue", then logs the throwable with the interactor's tag.
 */
package app.bugreport;

import java.util.Objects;

import app.analytics.events.BaseAnalyticsEvents;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class UploadErrorConsumer<T> implements Consumer<Throwable> {
    public final ReportIssueInteractor interactor;

    public UploadErrorConsumer(ReportIssueInteractor reportIssueInteractor) {
        this.interactor = reportIssueInteractor;
    }

    @Override
    public void accept(Throwable exception) {
        BaseAnalyticsEvents baseAnalyticsEvents = this.interactor.bugReportAnalyticsManager;
        // These checks throw before anything is sent if the throwable or the analytics manager is
        // null.
        Intrinsics.checkNotNullExpressionValue(exception, "it");
        Objects.requireNonNull(baseAnalyticsEvents);
        Intrinsics.checkNotNullParameter(exception, "exception");
        baseAnalyticsEvents.sendEvent(baseAnalyticsEvents.buildErrorEvent2(exception, "reportIssue", "Error in uploading image to report issue"));
        // Unlike CategoriesErrorConsumer, this consumer sends the event before writing the log.
        app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(this.interactor), exception, "Upload error");
    }
}
