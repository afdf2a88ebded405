/*
 * Reports the enabled flag as the "notificationSettings" analytics value, then maps it to the row
 * at index 0. True gives DIAGNOSTICS_COMPLETE with no message. False gives DIAGNOSTICS_ERROR with
 * the error text at index 0. The event is sent before the row is built, so each mapped value is
 * logged even if building the row then throws.
 */
package app.settings;

import anivia.tracker.core.AnalyticsEvent;
import app.analytics.events.BaseAnalyticsEvents;
import app.ui.helpers.Helpers;
import com.miroro.sparkdriver.features.settings.NotificationDiagnosticsPresenter;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class SparkSettingsStatusMapper<T, R> implements Function {
    public final NotificationDiagnosticsPresenter presenter;

    public SparkSettingsStatusMapper(NotificationDiagnosticsPresenter notificationDiagnosticsPresenter) {
        this.presenter = notificationDiagnosticsPresenter;
    }

    @Override
    public final Object apply(Object obj) {
        Boolean enabled = (Boolean) obj;
        // A null flag throws here, before any event is sent.
        Intrinsics.checkNotNullParameter(enabled, "enabled");
        BaseAnalyticsEvents baseAnalyticsEvents = this.presenter.notificationDiagnosticAnalytics;
        boolean booleanValue = enabled.booleanValue();
        AnalyticsEvent buildEvent = baseAnalyticsEvents.buildEvent2("pushNotificationDiagnosticsData", "notificationDiagnostics");
        buildEvent.params.put("notificationSettings", booleanValue);
        Intrinsics.checkNotNullExpressionValue(buildEvent, "buildEvent(EVENT_PUSH_NO\u2026TION_SETTINGS, isEnabled)");
        baseAnalyticsEvents.sendEvent(buildEvent);
        if (enabled.booleanValue()) {
            // Both outcomes use the same label lookup; only the message and the status differ.
            return new DiagnosticItem(new DiagnosticDetail((String) Helpers.getResourceItem(this.presenter, 0, "resourceList[INDEX_SPARK_SETTINGS]"), null, DiagnosticStatus.DIAGNOSTICS_COMPLETE));
        }
        return new DiagnosticItem(new DiagnosticDetail((String) Helpers.getResourceItem(this.presenter, 0, "resourceList[INDEX_SPARK_SETTINGS]"), this.presenter.getErrorResourceList().get(0), DiagnosticStatus.DIAGNOSTICS_ERROR));
    }
}
