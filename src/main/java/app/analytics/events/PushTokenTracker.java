/*
 * Reports push notification registration to analytics. registerPushToken sends an event when a new
 * token is generated, and buildPushParams maps a device registration into params that callers use
 * themselves.
 */
package app.analytics.events;

import android.content.res.Resources;

import com.miroro.sparkdriver.data.model.notification.DeviceRegistrationId;

import java.util.HashMap;
import java.util.Map;

import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import app.ui.helpers.Helpers;
import anivia.tracker.core.AnalyticsEvent;
import anivia.tracker.core.AniviaTracker;
import kotlin.jvm.internal.Intrinsics;

public final class PushTokenTracker extends BaseAnalyticsEvents {
    public PushTokenTracker(AniviaTracker aniviaTracker, DriverPreferences driverPreferences, DevicePreferences devicePreferences, NetworkStatus networkStatus, Resources resources) {
        super(aniviaTracker, driverPreferences, devicePreferences, networkStatus, resources);
        Helpers.checkNonNullParams(aniviaTracker, "aniviaTracker", driverPreferences, "driverRepository", devicePreferences, "deviceRepository", networkStatus, "networkUtils", resources, "resources");
    }

    public final void registerPushToken(String token, boolean logged) {
        // The token must be non-null; it and the logged flag are the only params added to the
        // "registerPushNotification" event.
        Intrinsics.checkNotNullParameter(token, "token");
        AnalyticsEvent buildEvent2 = buildEvent2("registerPushNotification", "newPushTokenGenerated");
        buildEvent2.params.put("pushToken", token);
        buildEvent2.params.put("logged", logged);
        Intrinsics.checkNotNullExpressionValue(buildEvent2, "buildEvent(EVENT_REGISTE…lean(IS_LOGGED, isLogged)");
        sendEvent(buildEvent2);
    }

    public final Map<String, Object> buildPushParams(DeviceRegistrationId deviceRegistrationId) {
        // HashMap gives no key order; fields are renamed on the way in, driverId to customerId and
        // deviceFingerprint to deviceId.
        HashMap hashMap = new HashMap();
        String token = deviceRegistrationId.getToken();
        // A null token or fingerprint throws NullPointerException, whereas a null driver id just
        // leaves customerId out of the map.
        Intrinsics.checkNotNullExpressionValue(token, "token");
        hashMap.put("pushToken", token);
        String driverId = deviceRegistrationId.getDriverId();
        if (driverId != null) {
            hashMap.put("customerId", driverId);
        }
        String deviceFingerprint = deviceRegistrationId.getDeviceFingerprint();
        Intrinsics.checkNotNullExpressionValue(deviceFingerprint, "deviceFingerprint");
        hashMap.put("deviceId", deviceFingerprint);
        return hashMap;
    }
}
