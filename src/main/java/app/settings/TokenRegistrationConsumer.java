/*
 * Logs the incoming flag as the "tokenRegistration" analytics value on the shared
 * push-notification diagnostics event name and category. It sends one event per element and
 * neither maps nor displays anything.
 */
package app.settings;

import anivia.tracker.core.AnalyticsEvent;
import app.analytics.events.BaseAnalyticsEvents;
import com.miroro.sparkdriver.features.settings.NotificationDiagnosticsPresenter;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class TokenRegistrationConsumer<T> implements Consumer {
    public final NotificationDiagnosticsPresenter presenter;

    public TokenRegistrationConsumer(NotificationDiagnosticsPresenter notificationDiagnosticsPresenter) {
        this.presenter = notificationDiagnosticsPresenter;
    }

    @Override
    public final void accept(Object obj) {
        BaseAnalyticsEvents baseAnalyticsEvents = this.presenter.notificationDiagnosticAnalytics;
        // A null element throws here, before any event is built, instead of failing later on
        // unboxing.
        Intrinsics.checkNotNullExpressionValue((Boolean) obj, "it");
        boolean booleanValue = ((Boolean) obj).booleanValue();
        AnalyticsEvent buildEvent = baseAnalyticsEvents.buildEvent2("pushNotificationDiagnosticsData", "notificationDiagnostics");
        buildEvent.params.put("tokenRegistration", booleanValue);
        Intrinsics.checkNotNullExpressionValue(buildEvent, "buildEvent(EVENT_PUSH_NO\u2026EGISTRATION, isSameToken)");
        baseAnalyticsEvents.sendEvent(buildEvent);
    }
}
