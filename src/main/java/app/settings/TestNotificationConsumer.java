/*
 * Records whether the test notification counted as arrived by sending presenter.isRunning as the
 * "testNotification" analytics value. The element it receives is ignored, and no view is updated.
 */
package app.settings;

import anivia.tracker.core.AnalyticsEvent;
import app.analytics.events.BaseAnalyticsEvents;
import com.miroro.sparkdriver.features.settings.NotificationDiagnosticsPresenter;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class TestNotificationConsumer<T> implements Consumer {
    public final NotificationDiagnosticsPresenter presenter;

    public TestNotificationConsumer(NotificationDiagnosticsPresenter notificationDiagnosticsPresenter) {
        this.presenter = notificationDiagnosticsPresenter;
    }

    @Override
    public final void accept(Object obj) {
        BaseAnalyticsEvents baseAnalyticsEvents = this.presenter.notificationDiagnosticAnalytics;
        // The flag is read at the moment accept runs, so the logged value depends on isRunning
        // having been updated before this consumer is called.
        boolean arrived = this.presenter.isRunning;
        AnalyticsEvent buildEvent = baseAnalyticsEvents.buildEvent2("pushNotificationDiagnosticsData", "notificationDiagnostics");
        buildEvent.params.put("testNotification", arrived);
        Intrinsics.checkNotNullExpressionValue(buildEvent, "buildEvent(EVENT_PUSH_NO\u2026ST_NOTIFICATION, arrived)");
        baseAnalyticsEvents.sendEvent(buildEvent);
    }
}
