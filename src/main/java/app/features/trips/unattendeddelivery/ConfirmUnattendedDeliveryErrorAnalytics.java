/*
 * Reports a failed unattended-delivery confirmation as an error event. The event is built from the
 * throwable with "trip" and a fixed message. It then carries maps of the trip and task, the
 * package location and the coordinates. All of these come from values stored at construction
 * rather than from the error.
 */
package app.features.trips.unattendeddelivery;

import android.location.Location;

import app.analytics.events.BaseAnalyticsEvents;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

import anivia.tracker.core.AnalyticsEvent;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmUnattendedDeliveryErrorAnalytics<T> implements Consumer {
    public final ConfirmUnattendedDeliveryDependencies useCase;
    public final Trip trip;
    public final Task task;
    public final Location location;
    public final String packageLocation;

    public ConfirmUnattendedDeliveryErrorAnalytics(ConfirmUnattendedDeliveryDependencies useCase, Trip trip, Task task, Location location, String packageLocation) {
        this.useCase = useCase;
        this.trip = trip;
        this.task = task;
        this.location = location;
        this.packageLocation = packageLocation;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        // The logger is used through its BaseAnalyticsEvents type, which supplies the event
        // builder, the map helpers and sendEvent.
        BaseAnalyticsEvents analytics = this.useCase.tripAnalyticsManager;
        Intrinsics.checkNotNullExpressionValue(throwable, "it");
        AnalyticsEvent event = analytics.buildErrorEvent2(throwable, "trip", "Error on confirm unattended delivery");
        event.putValue("trip", analytics.tripToMap(this.trip));
        event.putValue("task", analytics.taskToMap(this.task));
        event.params.put("packageLocation", this.packageLocation);
        event.putValue("latitude", this.location.getLatitude());
        event.putValue("longitude", this.location.getLongitude());
        analytics.sendEvent(event);
    }
}
