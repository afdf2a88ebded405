package app.bugreport;

import java.util.Objects;

import app.analytics.events.BaseAnalyticsEvents;
import r1.b.a0.Consumer;
import t1.m.c.Intrinsics;

/**
 * Reports an image upload failure to analytics under reportIssue and logs it. It neither updates
 * the view nor resets the progress.
 */
public final class UploadErrorConsumer<T> implements Consumer<Throwable> {
    public final ReportIssueInteractor interactor;

    public UploadErrorConsumer(ReportIssueInteractor reportIssueInteractor) {
        this.interactor = reportIssueInteractor;
    }

    @Override
    public void accept(Throwable th) {
        BaseAnalyticsEvents baseAnalyticsEvents = this.interactor.bugReportAnalyticsManager;
        Intrinsics.d(th, "it");
        Objects.requireNonNull(baseAnalyticsEvents);
        Intrinsics.e(th, "exception");
        baseAnalyticsEvents.sendEvent(baseAnalyticsEvents.buildErrorEvent(th, "reportIssue", "Error in uploading image to report issue"));
        m1.c0.b.H1(m1.c0.b.B0(this.interactor), th, "Upload error");
    }
}
