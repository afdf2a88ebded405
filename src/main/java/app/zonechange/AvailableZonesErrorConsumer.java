/*
 * Reports a failed zone-list fetch to analytics. It is an RxJava error consumer that turns the
 * received Throwable into an error event under the "zonesAvailableToChange" key, with a message
 * naming the current zone and the zip code given at construction.
 */
package app.zonechange;

import app.analytics.events.SimpleTracker;

import io.reactivex.functions.Consumer;

public final class AvailableZonesErrorConsumer<T> implements Consumer {
    public final ZoneChangeDependencies analytics;
    public final String currentZoneName;
    public final String zipCode;

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        SimpleTracker analyticsManager = analytics.zoneChangeAnalyticsManager;
        String currentZoneName = this.currentZoneName;
        String zipCode = this.zipCode;
        // Both values are joined by string concatenation, so a missing zone or zip appears as the
        // text "null" rather than failing.
        analyticsManager.sendEvent(analyticsManager.buildErrorEvent2(throwable, "zonesAvailableToChange",
                "Error in fetching zones list for zone: " + currentZoneName + " or zipCode: " + zipCode));
    }

    public AvailableZonesErrorConsumer(ZoneChangeDependencies analytics, String currentZoneName, String zipCode) {
        this.analytics = analytics;
        this.currentZoneName = currentZoneName;
        this.zipCode = zipCode;
    }
}
