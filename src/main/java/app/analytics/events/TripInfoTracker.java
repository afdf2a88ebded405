/*
 * Turns a TripInfo into an ordered string map of user and order details for analytics, including
 * both phone numbers; nothing is sent here.
 */
package app.analytics.events;

import android.content.res.Resources;

import com.miroro.gif.model.TripInfo;

import java.util.LinkedHashMap;
import java.util.Map;

import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import app.ui.helpers.Helpers;
import anivia.tracker.core.AniviaTracker;
import kotlin.jvm.internal.Intrinsics;

public final class TripInfoTracker extends BaseAnalyticsEvents {
    public TripInfoTracker(AniviaTracker aniviaTracker, DriverPreferences driverPreferences, DevicePreferences devicePreferences, NetworkStatus networkStatus, Resources resources) {
        super(aniviaTracker, driverPreferences, devicePreferences, networkStatus, resources);
        Helpers.checkNonNullParams(aniviaTracker, "aniviaTracker", driverPreferences, "driverRepository", devicePreferences, "deviceRepository", networkStatus, "networkUtils", resources, "resources");
    }

    public final Map<String, String> buildTripInfoParams(TripInfo tripInfo) {
        // Getters map to renamed keys: customerOrderNbr to orderId, userName to username,
        // shopperPhoneNbr to phone, customerPhoneNbr to customerPhoneNumber; the LinkedHashMap
        // keeps that insertion order, starting with userId.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        String userId = tripInfo.getUserId();
        // Every field is required: the first null getter result throws NullPointerException with
        // its expression in the message, and no partial map is returned.
        Intrinsics.checkNotNullExpressionValue(userId, "tripInfo.userId");
        linkedHashMap.put("userId", userId);
        String customerOrderNbr = tripInfo.getCustomerOrderNbr();
        Intrinsics.checkNotNullExpressionValue(customerOrderNbr, "tripInfo.customerOrderNbr");
        linkedHashMap.put("orderId", customerOrderNbr);
        String userName = tripInfo.getUserName();
        Intrinsics.checkNotNullExpressionValue(userName, "tripInfo.userName");
        linkedHashMap.put("username", userName);
        String shopperPhoneNbr = tripInfo.getShopperPhoneNbr();
        Intrinsics.checkNotNullExpressionValue(shopperPhoneNbr, "tripInfo.shopperPhoneNbr");
        linkedHashMap.put("phone", shopperPhoneNbr);
        String customerPhoneNbr = tripInfo.getCustomerPhoneNbr();
        Intrinsics.checkNotNullExpressionValue(customerPhoneNbr, "tripInfo.customerPhoneNbr");
        linkedHashMap.put("customerPhoneNumber", customerPhoneNbr);
        return linkedHashMap;
    }
}
