/*
 * Reports push notification activity as analytics events named "pushNotification", each with an
 * action type. toPushParams flattens a Notification into a map of its present fields.
 * buildPushEvent nests that map under the "pushNotification" key of a new event, and sendPushEvent
 * sends it. trackPushTapped takes the same path with the fixed type "tapped" and also records
 * whether an expiring offer had already lapsed.
 */
package app.analytics.events;

import android.content.res.Resources;

import com.miroro.sparkdriver.data.model.notification.Notification;

import app.support.DateUtils2;
import app.text.StringCaseKt;
import app.util.AppUtilsKt;
import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import anivia.tracker.core.AnalyticsEvent;
import anivia.tracker.core.AniviaTracker;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PushNotificationTracker extends BaseAnalyticsEvents {

  public PushNotificationTracker(AniviaTracker aniviaTracker,
                                 DriverPreferences driverRepository,
                                 DevicePreferences deviceRepository,
                                 NetworkStatus networkUtils,
                                 Resources resources) {
    super(aniviaTracker, driverRepository, deviceRepository, networkUtils, resources);
  }

  /**
   * Builds the event only; nothing is sent until sendEvent is called, as sendPushEvent does.
   */
  public final AnalyticsEvent buildPushEvent(Notification notification, String type) {
    final var notifEvent = buildEvent2("pushNotification", type);
    notifEvent.putValue("pushNotification", toPushParams(notification));
    return notifEvent;
  }

  public final void trackPushTapped(Notification notification) {
    final var notificationEvent = buildEvent2("pushNotification", "tapped");
    notificationEvent.putValue("pushNotification", toPushParams(notification));
    if (AppUtilsKt.hasExpirationDate(notification)) {
      // Whether the offer had already run out when the push was tapped
      boolean isAlreadyExpired = new Date(notification.getExpirationDate()).before(new Date());
      // The flag goes into the event's top-level params, beside the nested notification map.
      // Date.before is strict, so an expiration equal to the current millisecond gives false.
      notificationEvent.params.put("isAlreadyExpired", isAlreadyExpired);
    }
    sendEvent(notificationEvent);
  }

  public final Map<String, Object> toPushParams(Notification notification) {
    Map<String, Object> pushNotificationMap = new HashMap<>();
    // getType().name() runs unconditionally, so a null type throws; every later key is optional.
    pushNotificationMap.put("type", notification.getType().name());

    String text = notification.getText();
    if (text != null) {
      pushNotificationMap.put("alert", text);
    }
    // Same condition as in trackPushTapped, so the formatted offerExpirationDate and the
    // isAlreadyExpired flag appear together.
    if (AppUtilsKt.hasExpirationDate(notification)) {
      pushNotificationMap.put("offerExpirationDate",
          DateUtils2.formatIsoDateTime(notification.getExpirationDate()));
    }
    // tripId is skipped when empty as well as when null, whereas alert, pageAddress and url are
    // skipped only when null, so empty strings still reach the map.
    if (StringCaseKt.isNotNullOrEmpty(notification.getTripId())) {
      pushNotificationMap.put("tripId", notification.getTripId());
    }
    // offerAmount is included only when isGreaterThanZero accepts the count.
    if (AppUtilsKt.isGreaterThanZero(notification.getNumberOfOffers())) {
      pushNotificationMap.put("offerAmount", notification.getNumberOfOffers());
    }
    List<String> orderIds = notification.getOrderIds();
    if (orderIds != null) {
      pushNotificationMap.put("orderIds", orderIds);
    }
    List<String> taskIds = notification.getTaskIds();
    if (taskIds != null) {
      // This key is snake_case, unlike the camelCase keys around it; anything reading the event
      // must use "task_ids".
      pushNotificationMap.put("task_ids", taskIds);
    }
    String pageAddress = notification.getPageAddress();
    if (pageAddress != null) {
      pushNotificationMap.put("pageAddress", pageAddress);
    }
    String url = notification.getUrl();
    if (url != null) {
      pushNotificationMap.put("url", url);
    }
    return pushNotificationMap;
  }

  /**
   * Unlike trackPushTapped, this never adds isAlreadyExpired, whatever the type is.
   */
  public final void sendPushEvent(Notification notification, String type) {
    sendEvent(buildPushEvent(notification, type));
  }
}
