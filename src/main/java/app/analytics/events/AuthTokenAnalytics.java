package app.analytics.events;

import android.content.res.Resources;

import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import anivia.tracker.core.AnalyticsEvent;
import anivia.tracker.core.AniviaTracker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;

/**
 * Provides convenience methods for tracking events related to authentication.
 */
public final class AuthTokenAnalytics extends BaseAnalyticsEvents {
    public AuthTokenAnalytics(AniviaTracker aniviaTracker, DriverPreferences driverRepository, DevicePreferences deviceRepository, NetworkStatus networkUtils, Resources resources) {
        super(aniviaTracker, driverRepository, deviceRepository, networkUtils, resources);
    }

    /**
     * Tracks an auth token error without a username.
     */
    public static void trackAuthError$default(AuthTokenAnalytics authTokenAnalytics, Response response, String actionDescription, String username, int mask) {
        int usernameDefaulted = mask & 4;
        // Always passes null for username, whatever mask or username argument is given.
        authTokenAnalytics.trackAuthError(response, actionDescription, null);
    }

    /**
     * Sends an "authToken" error with the response data, action and request path. The username is
     * added only when it is non-null.
     */
    public final void trackAuthError(Response response, String actionDescription, String username) {
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(actionDescription, "actionDescription");
        AnalyticsEvent event = buildEvent2("authToken", "error");
        String responseData = getResponseData(null, response);
        if (responseData != null) {
            event.params.put("responseData", responseData);
        } else {
            // Missing response data removes the key instead of storing null.
            event.params.remove("responseData");
        }
        event.params.put("actionDescription", actionDescription);
        // encodedPath holds only the URL path, so the host and query string are never recorded.
        String encodedPath = response.request().url().encodedPath();
        if (encodedPath != null) {
            event.params.put("originalEndpoint", encodedPath);
        } else {
            event.params.remove("originalEndpoint");
        }
        Intrinsics.checkNotNullExpressionValue(event, "buildEvent(EventType.EVE\u2026.request.url.encodedPath)");
        if (username != null) {
            event.params.put("username", username);
        }
        sendEvent(event);
    }

    /**
     * Sends an "authToken" event telling that the refresh token was refused, so the user must log in again.
     */
    public final void trackExpiredRefreshToken(String username) {
        AnalyticsEvent event = buildEvent2("authToken", "expiredRefreshToken");
        event.params.put("username", username);
        sendEvent(event);
    }

    /**
     * Sends an "authToken" event for a refreshed token that the failed request is retried with.
     */
    public final void trackAuthSuccess(Response response, String username) {
        AnalyticsEvent event = buildEvent2("authToken", "success");
        event.params.put("originalEndpoint", response.request().url().encodedPath());
        event.params.put("username", username);
        sendEvent(event);
    }

    /**
     * Sends an "authToken" event for a refresh request, with its attempt number.
     */
    public final void trackAuthRequest(String username, Response response, int attempt) {
        AnalyticsEvent event = buildEvent2("authToken", "request");
        event.params.put("originalEndpoint", response.request().url().encodedPath());
        event.params.put("attempt", attempt);
        event.params.put("username", username);
        sendEvent(event);
    }

    /**
     * Sends an "authToken" error event for a refresh request that threw.
     */
    public final void trackAuthFailure(Throwable throwable, Response response, String username) {
        AnalyticsEvent event = buildErrorEvent2(throwable, "authToken", "failure");
        event.params.put("originalEndpoint", response.request().url().encodedPath());
        event.params.put("username", username);
        sendEvent(event);
    }
}
