/*
 * Logs the device type as the "deviceType" analytics value under the shared push-notification
 * diagnostics event name and category. It updates no view.
 */
package app.settings;

import anivia.tracker.core.AnalyticsEvent;
import app.analytics.events.BaseAnalyticsEvents;
import com.miroro.sparkdriver.features.settings.NotificationDiagnosticsPresenter;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class PushDeviceTypeConsumer<T> implements Consumer {
    public final NotificationDiagnosticsPresenter presenter;

    public PushDeviceTypeConsumer(NotificationDiagnosticsPresenter notificationDiagnosticsPresenter) {
        this.presenter = notificationDiagnosticsPresenter;
    }

    @Override
    public final void accept(Object obj) {
        BaseAnalyticsEvents baseAnalyticsEvents = this.presenter.notificationDiagnosticAnalytics;
        // The incoming flag is inverted: an input of true is recorded as false and false as true.
        // A null input throws on unboxing, before any event is built.
        boolean isPhone = !((Boolean) obj).booleanValue();
        AnalyticsEvent buildEvent = baseAnalyticsEvents.buildEvent2("pushNotificationDiagnosticsData", "notificationDiagnostics");
        buildEvent.params.put("deviceType", isPhone);
        Intrinsics.checkNotNullExpressionValue(buildEvent, "buildEvent(EVENT_PUSH_NO\u2026ean(DEVICE_TYPE, isPhone)");
        baseAnalyticsEvents.sendEvent(buildEvent);
    }
}
