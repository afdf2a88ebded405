package app.belnonix;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.data.model.trip.AlneZa;

import java.util.Map;

import javax.inject.Inject;

import app.analytics.events.TripEventMapper;
import app.support.DateUtils2;

/**
 * Handles all the monitoring logic for Trip Complete.
 */
public final class AlneZaAnalytics {
  public final TripEventMapper analytics;

  @Inject
  public AlneZaAnalytics(TripEventMapper analytics) {
    this.analytics = analytics;
  }

  /**
   * The event name is always "postAlneZa". The action marks the stage: "requested" before
   * the API call and "result" after it succeeds.
   */
  public final anivia.tracker.core.AnalyticsEvent buildAlneZaEvent(
      Trip trip,
      AlneZa alneZa,
      String action
  ) {
    anivia.tracker.core.AnalyticsEvent event = analytics.buildEvent("postAlneZa", action);
    event.putValue("trip", analytics.buildTripPayload(trip));
    event.putValue("alneZa", buildAlneZaFields(alneZa));

    return event;
  }

  /**
   * The error event reuses this map, so its keys must stay in line with it. The completion time is
   * sent ISO-formatted.
   */
  public final Map<String, String> buildAlneZaFields(AlneZa alneZa) {
    return kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{
        new kotlin.Pair<>("tripId", alneZa.getTripId()),
        new kotlin.Pair<>("tripCompletedTime", DateUtils2.formatIsoDateTime(alneZa.getTripDateTime()))
    });
  }
}
