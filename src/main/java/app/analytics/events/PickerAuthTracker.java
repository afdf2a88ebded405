/*
 * Builds the analytics parameter map for a picker authentication request, copying its email id and
 * phone number under the keys "emailId" and "phone"; the constructor arguments only go to
 * BaseAnalyticsEvents.
 */
package app.analytics.events;

import android.content.res.Resources;

import com.miroro.sparkdriver.data.model.login.PickerAuthRequestData;

import java.util.LinkedHashMap;
import java.util.Map;

import app.support.NetworkStatus;
import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import anivia.tracker.core.AniviaTracker;

public final class PickerAuthTracker extends BaseAnalyticsEvents {

  public PickerAuthTracker(AniviaTracker aniviaTracker,
                           DriverPreferences driverRepository,
                           DevicePreferences deviceRepository,
                           NetworkStatus networkUtils,
                           Resources resources) {
    super(aniviaTracker, driverRepository, deviceRepository, networkUtils, resources);
  }

  public final Map<String, String> toAuthParams(PickerAuthRequestData pickerAuthRequestData) {
    // LinkedHashMap keeps emailId ahead of phone when iterated. Null values from the request are
    // stored as they are, not skipped.
    final Map<String, String> accessParams = new LinkedHashMap<>();
    accessParams.put("emailId", pickerAuthRequestData.getEmailId());
    accessParams.put("phone", pickerAuthRequestData.getPhoneNo());
    return accessParams;
  }
}
