/*
 * Error callback that forwards any Throwable from a delivery-area save to the availability tracker
 * as an error event with a fixed message. It only reports the error and does not handle it.
 */
package availability;

import app.analytics.events.BaseAnalyticsEvents;

import io.reactivex.functions.Consumer;

public final class DeliveryAreaSaveErrorHandler<T> implements Consumer {
    public final AvailabilityRepository repository;

    public DeliveryAreaSaveErrorHandler(AvailabilityRepository availabilityRepository) {
        this.repository = availabilityRepository;
    }

    @Override
    public void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        BaseAnalyticsEvents availabilityEventTracker = repository.analytics;
        availabilityEventTracker.sendEvent(availabilityEventTracker.buildErrorEvent2(throwable, "availability", "Error on saving" +
            " delivery area"));
    }
}
