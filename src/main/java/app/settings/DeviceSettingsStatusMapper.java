/*
 * Converts a pair of a flag and a ringer-mode text into the device-settings row at index 2, after
 * reporting both values as one analytics event. A false flag gives DIAGNOSTICS_COMPLETE with no
 * message. A true flag gives DIAGNOSTICS_WARNING when the text is "In Silent mode" or "In vibrate
 * mode", and DIAGNOSTICS_ERROR for any other text, including null. The item is returned, not
 * shown; displaying it is left to whatever consumes the mapped stream.
 */
package app.settings;

import anivia.tracker.core.AnalyticsEvent;
import app.analytics.events.BaseAnalyticsEvents;
import app.ui.helpers.Helpers;
import com.miroro.sparkdriver.features.settings.NotificationDiagnosticsPresenter;
import io.reactivex.functions.Function;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Objects;

public final class DeviceSettingsStatusMapper<T, R> implements Function {
    public final NotificationDiagnosticsPresenter presenter;

    public DeviceSettingsStatusMapper(NotificationDiagnosticsPresenter notificationDiagnosticsPresenter) {
        this.presenter = notificationDiagnosticsPresenter;
    }

    @Override
    public final Object apply(Object obj) {
        Pair keyValuePair = (Pair) obj;
        Intrinsics.checkNotNullParameter(keyValuePair, "isInSilentMode");
        BaseAnalyticsEvents baseAnalyticsEvents = this.presenter.notificationDiagnosticAnalytics;
        // A null analytics object throws here, before any event is built or any row is mapped.
        Objects.requireNonNull(baseAnalyticsEvents);
        Intrinsics.checkNotNullParameter(keyValuePair, "mode");
        AnalyticsEvent buildEvent = baseAnalyticsEvents.buildEvent2("pushNotificationDiagnosticsData", "notificationDiagnostics");
        // Unboxing throws if the pair's first element is null.
        boolean booleanValue = (Boolean) keyValuePair.getFirst();
        buildEvent.params.put("deviceSettings", booleanValue);
        String ringerMode = (String) keyValuePair.getSecond();
        // A null ringer mode removes the key instead of storing null, so in that case the event
        // has no ringer-mode entry at all.
        if (ringerMode != null) {
            buildEvent.params.put("deviceSettingsRingerMode", ringerMode);
        } else {
            buildEvent.params.remove("deviceSettingsRingerMode");
        }
        Intrinsics.checkNotNullExpressionValue(buildEvent, "buildEvent(EVENT_PUSH_NO\u2026RINGER_MODE, mode.second)");
        baseAnalyticsEvents.sendEvent(buildEvent);
        if (!((Boolean) keyValuePair.getFirst()).booleanValue()) {
            return new DiagnosticItem(new DiagnosticDetail((String) Helpers.getResourceItem(this.presenter, 2, "resourceList[INDEX_DEVICE_SETTINGS]"), null, DiagnosticStatus.DIAGNOSTICS_COMPLETE));
        }
        // Example: (true, "In vibrate mode") gives a warning row, and (true, "Normal") falls
        // through to the error row below.
        if (Intrinsics.areEqual((String) keyValuePair.getSecond(), "In Silent mode") || Intrinsics.areEqual((String) keyValuePair.getSecond(), "In vibrate mode")) {
            String resourceItem = (String) Helpers.getResourceItem(this.presenter, 2, "resourceList[INDEX_DEVICE_SETTINGS]");
            ArrayList<String> arrayList = this.presenter.warningResourceList;
            // If warningResourceList was never set, reading it throws
            // UninitializedPropertyAccessException, and the throw null after it is never reached.
            if (arrayList != null) {
                return new DiagnosticItem(new DiagnosticDetail(resourceItem, arrayList.get(2), DiagnosticStatus.DIAGNOSTICS_WARNING));
            }
            Intrinsics.throwUninitializedPropertyAccessException("warningResourceList");
            throw null;
        }
        return new DiagnosticItem(new DiagnosticDetail((String) Helpers.getResourceItem(this.presenter, 2, "resourceList[INDEX_DEVICE_SETTINGS]"), this.presenter.getErrorResourceList().get(2), DiagnosticStatus.DIAGNOSTICS_ERROR));
    }
}
