/*
 * Reports the availability flag as the "googlePlayService" analytics value, then maps it to the
 * row at index 1. True gives DIAGNOSTICS_COMPLETE with no message. False gives DIAGNOSTICS_ERROR
 * with the error text at index 1. The event is sent before the row is built, so each mapped value
 * is logged even if building the row then throws.
 */
package app.settings;

import anivia.tracker.core.AnalyticsEvent;
import app.analytics.events.BaseAnalyticsEvents;
import app.ui.helpers.Helpers;
import com.miroro.sparkdriver.features.settings.NotificationDiagnosticsPresenter;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class PlayServicesStatusMapper<T, R> implements Function {
    public final NotificationDiagnosticsPresenter presenter;

    public PlayServicesStatusMapper(NotificationDiagnosticsPresenter notificationDiagnosticsPresenter) {
        this.presenter = notificationDiagnosticsPresenter;
    }

    @Override
    public final Object apply(Object obj) {
        Boolean isAvailable = (Boolean) obj;
        // A null flag throws here, before any event is sent.
        Intrinsics.checkNotNullParameter(isAvailable, "isAvailable");
        BaseAnalyticsEvents baseAnalyticsEvents = this.presenter.notificationDiagnosticAnalytics;
        boolean booleanValue = isAvailable.booleanValue();
        AnalyticsEvent buildEvent = baseAnalyticsEvents.buildEvent2("pushNotificationDiagnosticsData", "notificationDiagnostics");
        buildEvent.params.put("googlePlayService", booleanValue);
        Intrinsics.checkNotNullExpressionValue(buildEvent, "buildEvent(EVENT_PUSH_NO\u2026LAY_SERVICE, isAvailable)");
        baseAnalyticsEvents.sendEvent(buildEvent);
        if (isAvailable.booleanValue()) {
            // Both outcomes use the same label lookup; only the message and the status differ.
            return new DiagnosticItem(new DiagnosticDetail((String) Helpers.getResourceItem(this.presenter, 1, "resourceList[INDEX_PLAY_SERVICES]"), null, DiagnosticStatus.DIAGNOSTICS_COMPLETE));
        }
        return new DiagnosticItem(new DiagnosticDetail((String) Helpers.getResourceItem(this.presenter, 1, "resourceList[INDEX_PLAY_SERVICES]"), this.presenter.getErrorResourceList().get(1), DiagnosticStatus.DIAGNOSTICS_ERROR));
    }
}
