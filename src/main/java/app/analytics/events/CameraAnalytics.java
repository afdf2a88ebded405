/*
 * Builds "camera" analytics events. One method reports a camera loading error and sends it at
 * once. The other assembles an event holding task, trip and package location data and returns it
 * unsent, so its caller must send it.
 */
package app.analytics.events;

import android.content.res.Resources;

import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import barcode.scanner.BarcodeDetector2.DetectorListener.ErrorSeverity;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;
import anivia.tracker.core.AnalyticsEvent;
import anivia.tracker.core.AniviaTracker;
import kotlin.jvm.internal.Intrinsics;

public final class CameraAnalytics extends BaseAnalyticsEvents {
    public CameraAnalytics(AniviaTracker aniviaTracker, DriverPreferences driverRepository, DevicePreferences deviceRepository, NetworkStatus networkUtils, Resources resources) {
        super(aniviaTracker, driverRepository, deviceRepository, networkUtils, resources);
    }

    /**
     * The status code is always recorded, while the error type is stored as the severity's enum
     * constant name; a null severity removes the "cameraErrorType" key rather than storing null.
     */
    public final void trackCameraError(ErrorSeverity errorSeverity, int statusCode) {
        AnalyticsEvent event = buildEvent2("camera", "loadingCameraError");
        String errorType;
        if (errorSeverity != null) {
            errorType = errorSeverity.name();
        } else {
            errorType = null;
        }
        if (errorType != null) {
            event.params.put("cameraErrorType", errorType);
        } else {
            event.params.remove("cameraErrorType");
        }
        event.params.put("cameraErrorStatusCode", statusCode);
        Intrinsics.checkNotNullExpressionValue(event, "buildEvent(EVENT_CAMERA,\u2026_STATUS_CODE, statusCode)");
        sendEvent(event);
    }

    /**
     * The action string becomes the event's action, and task and trip are converted through the
     * inherited taskToMap and tripToMap before being nested under "task" and "trip".
     */
    public final AnalyticsEvent buildCameraEvent(Task task, Trip trip, String packageLocation, String action) {
        AnalyticsEvent event = buildEvent2("camera", action);
        event.putValue("task", taskToMap(task));
        event.putValue("trip", tripToMap(trip));
        event.params.put("packageLocation", packageLocation);
        Intrinsics.checkNotNullExpressionValue(event, "buildEvent(EVENT_CAMERA,\u2026OCATION, packageLocation)");
        return event;
    }
}
