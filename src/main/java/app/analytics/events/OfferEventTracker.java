/*
 * Turns offers into analytics payloads. buildOffersResult flattens a list of offers, with their
 * trips converted by the inherited tripToMap, into a "result" event and returns it without sending
 * it. logAcceptOfferError wraps a failed acceptance in an error event from buildErrorEvent2,
 * attaches the offerToMap summary and sends it straight away. Event construction, sending and trip
 * conversion all come from BaseAnalyticsEvents; this class only shapes the payload.
 */
package app.analytics.events;

import android.content.res.Resources;

import com.miroro.sparkdriver.data.model.offer.AvailableOffer;
import com.miroro.sparkdriver.data.model.offer.Offer;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;
import anivia.tracker.core.AnalyticsEvent;
import anivia.tracker.core.AniviaTracker;
import app.util.AppUtilsKt;

public class OfferEventTracker extends BaseAnalyticsEvents {

    public OfferEventTracker(AniviaTracker aniviaTracker, DriverPreferences driverRepository, DevicePreferences deviceRepository, NetworkStatus networkUtils, Resources resources) {
        super(aniviaTracker, driverRepository, deviceRepository, networkUtils, resources);
    }

    /**
     * The caller must send the returned event itself. With an empty list, the event still carries
     * an empty "offers" list and a "total" of 0.
     */
    public final AnalyticsEvent buildOffersResult(String eventType, @NotNull List<Offer> offers) {
        AnalyticsEvent event = buildEvent2(eventType, "result");
        ArrayList<Map<String, Object>> offersMap = new ArrayList<Map<String, Object>>();
        for (Offer offer : offers) {
            HashMap<String, Object> offerMap = new HashMap<String, Object>();
            offerMap.put("blockId", offer.getBlockId());
            offerMap.put("blockGroupId", offer.getBlockGroupId());
            offerMap.put("storeName", offer.getStoreName());
            offerMap.put("storeId", offer.getStoreId());
            // getStatus() must be non-null here, because name() is called on it directly.
            offerMap.put("status", offer.getStatus().name());
            offerMap.put("displayShiftStart", AppUtilsKt.formatDateWithMask(offer.getShiftStart(), "yyyy-MM-dd'T'HH:mm:ss.000'Z'"));

            // When an offer has no trip list, the "trips" key is left out of its map rather than
            // set to null or to an empty list.
            if (offer.getTrips() != null) {
                ArrayList<Map<String, Object>> trips = new ArrayList<Map<String, Object>>();
                for (Trip trip : offer.getTrips()) {
                    Map<String, Object> tripMap = tripToMap(trip);
                    trips.add(tripMap);
                }
                offerMap.put("trips", trips);
            }
            offersMap.add(offerMap);
        }
        event.putValue("offers", offersMap);
        // The count goes into the flat params, while the offer list goes into the event body
        // through putValue.
        event.params.put("total", offers.size());
        return event;
    }

    public void logAcceptOfferError(AvailableOffer offer, Throwable e, String message) {
        AnalyticsEvent event = buildErrorEvent2(e, "acceptOffer", message);
        event.putValue("offer", offerToMap(offer));
        sendEvent(event);
    }

    /**
     * Assumes getTrip() returns a trip: its getters are called with no null check, so a null trip
     * throws NullPointerException before any map is built. Both "blockId" and "id" hold the trip
     * id.
     */
    public final Map<String, Object> offerToMap(AvailableOffer offer) {
        String displayShiftStart = "N/A";
        HashMap<String, Object> offerMap = new HashMap<String, Object>();
        Trip trip = offer.getTrip();
        if (trip.getDisplayShiftStart() != null) {
            displayShiftStart = AppUtilsKt.formatDateWithMask(trip.getDisplayShiftStart(), "yyyy-MM-dd'T'HH:mm:ss.000'Z'");
        }
        offerMap.put("blockId", trip.getTripId());

        if (trip.getDeliveryStartPoint() != null) {
            offerMap.put("storeName", trip.getDeliveryStartPoint().getStoreName());
        }
        if (trip.getDisplayShiftStart() != null) {
            offerMap.put("displayShiftStart", AppUtilsKt.formatDateWithMask(trip.getDisplayShiftStart(), "yyyy-MM-dd'T'HH:mm:ss.000'Z'"));
        }
        offerMap.put("id", trip.getTripId());
        // A missing status becomes the string "N/A", which keeps the key present.
        offerMap.put("status", trip.getStatus() != null ? trip.getStatus().name() : "N/A");
        // This put runs last, so it decides the final "displayShiftStart" value. It is the
        // formatted shift start when one exists, otherwise "N/A"; for example, a trip with no
        // shift start ends up with "N/A".
        offerMap.put("displayShiftStart", displayShiftStart);
        offerMap.put("offerPrice", offer.getPrice());
        return offerMap;
    }
}
