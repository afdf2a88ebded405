/*
 * Turns an in-app Message into a flat key/value map for analytics. It reads the id and creation
 * time from the message and the title from its request. It reads page address, button title and
 * type from the request's custom data. The tracking dependencies only pass through to
 * BaseAnalyticsEvents, and toMessageParams reads nothing but its argument.
 */
package app.analytics.events;

import android.content.res.Resources;

import com.miroro.sparkdriver.data.model.inapp.Message;

import java.util.HashMap;
import java.util.Map;

import app.support.NetworkStatus;
import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import anivia.tracker.core.AniviaTracker;

public final class InAppMessageTracker extends BaseAnalyticsEvents {

  public InAppMessageTracker(AniviaTracker aniviaTracker,
                             DriverPreferences driverRepository,
                             DevicePreferences deviceRepository,
                             NetworkStatus networkUtils,
                             Resources resources) {
    super(aniviaTracker, driverRepository, deviceRepository, networkUtils, resources);
  }

  /**
   * getRequest() and getCustomData() are dereferenced directly, so a null request or custom data
   * throws NullPointerException; the HashMap gives no key order.
   */
  public final Map<String, Object> toMessageParams(Message message) {

    Map<String, Object> messageParams = new HashMap<>();
    messageParams.put("notificationId", message.getId());
    messageParams.put("createdTime", message.getCreatedTime());
    messageParams.put("title", message.getRequest().getTitle());
    // Optional fields are added only when non-null, so a missing one becomes an absent key rather
    // than a null value; id, createdTime, title and notificationType are always put, even when
    // null.
    String pageAddress = message.getRequest().getCustomData().getPageAddress();
    if (pageAddress != null) {
      messageParams.put("pageAddress", pageAddress);
    }
    String buttonTitle = message.getRequest().getCustomData().getButtonTitle();
    if (buttonTitle != null) {
      messageParams.put("buttonTitle", buttonTitle);
    }
    messageParams.put("notificationType", message.getRequest().getCustomData().getType());
    return messageParams;
  }
}
