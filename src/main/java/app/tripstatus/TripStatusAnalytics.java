/*
 * Builds trip-status analytics events: buildTripStatusEvent starts a "postTripStatus" event for
 * the given stage, then adds the status fields and order ids; the error consumer reuses the field
 * map, so both payloads share their keys.
 */
package app.tripstatus;

import com.miroro.sparkdriver.data.model.trip.TripEventStatus;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import app.analytics.events.AnalyticsReporter;

/**
 * Handles all the monitoring logic for Trip Status.
 */
public final class TripStatusAnalytics {
  public final AnalyticsReporter analytics;

  @Inject
  public TripStatusAnalytics(AnalyticsReporter analytics) {
    this.analytics = analytics;
  }

  public final anivia.tracker.core.AnalyticsEvent buildTripStatusEvent(
      List<String> orderIds,
      TripEventStatus tripEventStatus,
      String action
  ) {
    anivia.tracker.core.AnalyticsEvent event = analytics.buildEvent("postTripStatus", action);
    event.putValue("trip", buildTripStatusFields(tripEventStatus));
    event.putValue("orderIds", orderIds);

    return event;
  }

  public final Map<String, Object> buildTripStatusFields(TripEventStatus tripEventStatus) {
    // A null status stays null; otherwise the enum's name() is stored, so the payload holds the
    // constant's text, not its ordinal.
    String status = tripEventStatus.getStatus() == null ? null : tripEventStatus.getStatus().name();

    // The other fields are stored exactly as the getters return them, nulls included, and mapOf
    // keeps these four keys in this order.
    return kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{
        new kotlin.Pair<>("status", status),
        new kotlin.Pair<>("tripId", tripEventStatus.getTripId()),
        new kotlin.Pair<>("eventTime", tripEventStatus.getEventTime()),
        new kotlin.Pair<>("deliveredTime", tripEventStatus.getDeliveryDate())
    });
  }
}
