package app.bugreport;

import java.util.Objects;

import app.analytics.events.BaseAnalyticsEvents;
import r1.b.a0.Consumer;
import t1.m.c.Intrinsics;

/**
 * Logs a category load failure and sends an analytics error event under reportIssue. It changes no
 * view state.
 */
public final class CategoriesErrorConsumer<T> implements Consumer<Throwable> {
    public final ReportIssueInteractor interactor;

    public CategoriesErrorConsumer(ReportIssueInteractor reportIssueInteractor) {
        this.interactor = reportIssueInteractor;
    }

    @Override
    public void accept(Throwable th) {
        m1.c0.b.H1(m1.c0.b.B0(this.interactor), th, "Error on loading categories");
        BaseAnalyticsEvents baseAnalyticsEvents = this.interactor.bugReportAnalyticsManager;
        Intrinsics.d(th, "it");
        Objects.requireNonNull(baseAnalyticsEvents);
        Intrinsics.e(th, "exception");
        baseAnalyticsEvents.sendEvent(baseAnalyticsEvents.buildErrorEvent(th, "reportIssue", "Error in fetching report issue category types"));
    }
}
