/*
 * Success callback that reports a saved delivery area to analytics as a saveDeliveryArea event
 * under the availability category, with the area's fields added as common parameters through
 * areaToMap.
 */
package availability;

import com.miroro.sparkdriver.data.model.availability.DeliveryArea;

import app.analytics.events.AvailabilityEventTracker;

import io.reactivex.functions.Consumer;

import anivia.tracker.core.AnalyticsEvent;

public final class DeliveryAreaSaveConsumer<T> implements Consumer {
    public final AvailabilityRepository repository;

    public DeliveryAreaSaveConsumer(AvailabilityRepository availabilityRepository) {
        this.repository = availabilityRepository;
    }

    @Override
    public void accept(Object obj) {
        // The cast assumes the stream emits DeliveryArea values; any other type throws
        // ClassCastException.
        DeliveryArea deliveryArea = (DeliveryArea) obj;
        AvailabilityEventTracker availabilityEventTracker = repository.analytics;
        AnalyticsEvent event = availabilityEventTracker.buildEvent2("availability", "saveDeliveryArea");
        event.withCommonParams(availabilityEventTracker.areaToMap(deliveryArea));
        availabilityEventTracker.sendEvent(event);
    }
}
