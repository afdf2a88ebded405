/*
 * Reports a successful zone-list fetch to analytics. Each eligible zone in the response is reduced
 * to a two-entry map of its name and store count, and the maps are gathered into a list. One
 * "zonesAvailableToChange"/"success" event then carries that list together with the current zone
 * name and zip code given at construction.
 */
package app.zonechange;

import app.analytics.events.SimpleTracker;

import com.miroro.sparkdriver.data.model.zonechange.EligibleZonesResponse;
import com.miroro.sparkdriver.data.model.zonechange.Zone;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;
import kotlin.Pair;
import anivia.tracker.core.AnalyticsEvent;

public final class AvailableZonesSuccessConsumer<T> implements Consumer {
    public final ZoneChangeDependencies analytics;
    public final String currentZoneName;
    public final String zipCode;

    @Override
    public void accept(Object o) {
        EligibleZonesResponse response = (EligibleZonesResponse) o;
        SimpleTracker analyticsManager = analytics.zoneChangeAnalyticsManager;
        String currentZoneName = this.currentZoneName;
        String zipCode = this.zipCode;
        Iterable iterable = response.getEligibleZones();
        // The initial capacity is the zone count when the response holds a collection and 10
        // otherwise; it only presizes the list.
        ArrayList list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Zone zone : (Iterable<Zone>) iterable) {
            Pair[] pairs = new Pair[2];
            String zoneName = zone.getZoneName();
            pairs[0] = new Pair<>("zoneName", zoneName);
            String storeCount = zone.getStoreCount();
            pairs[1] = new Pair<>("storeCount", storeCount);
            // mapOf keeps the pair order, so each entry reads zoneName then storeCount; three
            // zones give a list of three such maps.
            list.add(kotlin.collections.MapsKt.mapOf(pairs));
        }
        // An empty response still sends the event, with an empty zoneList.
        AnalyticsEvent event = analyticsManager.buildEvent2("zonesAvailableToChange", "success");
        event.putValue("zoneList", list);
        event.putValue("currentZoneName", currentZoneName);
        event.putValue("zipCode", zipCode);
        analyticsManager.sendEvent(event);
    }

    public AvailableZonesSuccessConsumer(ZoneChangeDependencies analytics, String currentZoneName, String zipCode) {
        this.analytics = analytics;
        this.currentZoneName = currentZoneName;
        this.zipCode = zipCode;
    }
}
