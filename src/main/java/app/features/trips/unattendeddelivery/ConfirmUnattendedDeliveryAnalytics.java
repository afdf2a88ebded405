/*
 * Sends the analytics event for a confirmed unattended delivery once a task is emitted. The event
 * is built from the emitted task and the stored trip under the name "confirmUnattendedDelivery".
 * The delivery latitude, longitude and package location are added before it is sent.
 */
package app.features.trips.unattendeddelivery;

import android.location.Location;

import app.analytics.events.TripEventLogger;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

import anivia.tracker.core.AnalyticsEvent;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmUnattendedDeliveryAnalytics<T> implements Consumer {
    public final ConfirmUnattendedDeliveryDependencies useCase;
    public final Trip trip;
    public final Location location;
    public final String packageLocation;

    public ConfirmUnattendedDeliveryAnalytics(ConfirmUnattendedDeliveryDependencies useCase, Trip trip, Location location, String packageLocation) {
        this.useCase = useCase;
        this.trip = trip;
        this.location = location;
        this.packageLocation = packageLocation;
    }

    @Override
    public final void accept(Object obj) {
        Task task = (Task) obj;
        TripEventLogger tripEventLogger = this.useCase.tripAnalyticsManager;
        Intrinsics.checkNotNullExpressionValue(task, "it");
        // The same logger taken from the dependencies builds the event and, at the end, sends it.
        AnalyticsEvent event = tripEventLogger.buildTaskTripEvent(task, this.trip, "confirmUnattendedDelivery");
        // The coordinates come from the Location captured at construction, not from the emitted
        // task.
        event.putValue("latitude", this.location.getLatitude());
        event.putValue("longitude", this.location.getLongitude());
        event.params.put("packageLocation", this.packageLocation);
        tripEventLogger.sendEvent(event);
    }
}
