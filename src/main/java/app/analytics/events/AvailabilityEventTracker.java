/*
 * Converts a driver's availability data into nested maps keyed by strings, holding strings, lists
 * and submaps. scheduleToMap walks the weekly schedule day by day and slot by slot. It then calls
 * areaToMap for the optional delivery area and adds the duration as hours and minutes. Both
 * methods build new maps on every call and keep no state of their own; the constructor only hands
 * its dependencies to the base class.
 */
package app.analytics.events;

import android.content.res.Resources;

import com.miroro.sparkdriver.data.model.availability.AvailabilityTime;
import com.miroro.sparkdriver.data.model.availability.DayOfWeekSchedule;
import com.miroro.sparkdriver.data.model.availability.DeliveryArea;
import com.miroro.sparkdriver.data.model.availability.Duration;
import com.miroro.sparkdriver.data.model.availability.WalmartStore;
import com.miroro.sparkdriver.data.model.availability.WeeklySchedule;

import anivia.tracker.core.AniviaTracker;

import app.delivery.util.DeliveryExtensionsKt;
import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AvailabilityEventTracker extends BaseAnalyticsEvents {

    public AvailabilityEventTracker(
            AniviaTracker aniviaTracker,
            DriverPreferences driverRepository,
            DevicePreferences deviceRepository,
            NetworkStatus networkUtils,
            Resources resources
    ) {
        super(aniviaTracker, driverRepository, deviceRepository, networkUtils, resources);
    }

    /**
     * The areaName key is always put, even when the name is null. The stores key appears only when
     * the store list is non-null and has at least one entry, because it is put inside the loop.
     * For example, an area with an empty list yields just {areaName=...}.
     */
    public final Map<String, Object> areaToMap(
            DeliveryArea deliveryArea
    ) {
        String areaName = deliveryArea.getAreaName();
        HashMap areaMap = new HashMap();
        areaMap.put("areaName", areaName);
        if (deliveryArea.getStores() != null) {
            ArrayList storeList = new ArrayList();
            for (WalmartStore walmartStore : deliveryArea.getStores()) {
                HashMap storeMap = new HashMap();
                storeMap.put("storeName", walmartStore.getStoreName());
                storeMap.put("storeId", walmartStore.getStoreId());
                storeMap.put("storeAddress", walmartStore.getAddress());
                storeList.add(storeMap);
                // This re-puts the same list object on every iteration, so the result holds one
                // list that contains every store.
                areaMap.put("stores", storeList);
            }
        }
        return areaMap;
    }

    /**
     * The schedule, its day list, each time list, every status and type enum, and the duration are
     * dereferenced without checks, so a null in any of them throws. Only the delivery area is
     * tested for null.
     */
    public final Map<String, Object> scheduleToMap(
            WeeklySchedule availabilitySchedule
    ) {
        HashMap map = new HashMap();
        ArrayList arrayList = new ArrayList();
        for (DayOfWeekSchedule dayOfWeekSchedule : availabilitySchedule.getDayOfWeekScheduleList()) {
            HashMap hashMap2 = new HashMap();
            List arrayList2 = new ArrayList();
            List<AvailabilityTime> availabilityTimes = dayOfWeekSchedule.getAvailabilityTimes();
            for (AvailabilityTime availabilityTime : availabilityTimes) {
                Map hashMap3 = new HashMap();
                // Each slot becomes a map of formatted start and end times plus two enum names;
                // the slot type is stored under slotName.
                hashMap3.put("startTime", DeliveryExtensionsKt.formatTime(availabilityTime.getStartTime()));
                hashMap3.put("endTime", DeliveryExtensionsKt.formatTime(availabilityTime.getEndTime()));
                hashMap3.put("status", availabilityTime.getStatus().name());
                hashMap3.put("slotName", availabilityTime.getType().name());
                arrayList2.add(hashMap3);
            }
            // Keys are read downstream exactly as spelled here, including dayOffWeek, so renaming
            // one changes the payload shape.
            hashMap2.put("dayOffWeek", dayOfWeekSchedule.getDayOfWeek().name());
            hashMap2.put("status", dayOfWeekSchedule.getStatus().name());
            hashMap2.put("availabilityTime", arrayList2);
            arrayList.add(hashMap2);
        }
        // With no delivery area, the deliveryArea key is left out entirely rather than mapped to
        // null.
        if (availabilitySchedule.getDeliveryArea() != null) {
            map.put("deliveryArea", areaToMap(availabilitySchedule.getDeliveryArea()));
        }
        map.put("weekSchedule", arrayList);
        // For example, a duration of 2 hours 30 minutes yields duration={hours=2, minutes=30}.
        Duration duration = availabilitySchedule.getDuration();
        Map durationMap = new HashMap();
        durationMap.put("hours", duration.getHours());
        durationMap.put("minutes", duration.getMinutes());
        map.put("duration", durationMap);
        return map;
    }

}
