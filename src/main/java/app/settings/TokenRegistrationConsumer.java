package app.settings;

import app.analytics.core.AnalyticsEvent;
import app.analytics.events.BaseAnalyticsEvents;
import com.miroro.sparkdriver.features.settings.NotificationDiagnosticsPresenter;
import r1.b.a0.Consumer;
import t1.m.c.Intrinsics;

/**
 * Records the token registration result in analytics. It does not update any row.
 */
public final class TokenRegistrationConsumer<T> implements Consumer {
    public final NotificationDiagnosticsPresenter presenter;

    public TokenRegistrationConsumer(NotificationDiagnosticsPresenter notificationDiagnosticsPresenter) {
        this.presenter = notificationDiagnosticsPresenter;
    }

    @Override
    public final void accept(Object obj) {
        BaseAnalyticsEvents baseAnalyticsEvents = this.presenter.notificationDiagnosticAnalytics;
        Intrinsics.d((Boolean) obj, "it");
        // A null value never reaches the event. The boolean is stored under tokenRegistration as
        // received, without inversion.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        AnalyticsEvent buildEvent = baseAnalyticsEvents.buildEvent("pushNotificationDiagnosticsData", "notificationDiagnostics");
        buildEvent.attributes.put("tokenRegistration", booleanValue);
        Intrinsics.d(buildEvent, "buildEvent(EVENT_PUSH_NO\u2026EGISTRATION, isSameToken)");
        baseAnalyticsEvents.sendEvent(buildEvent);
    }
}
