/*
 * Builds analytics events for mileage posts. Each event is named postMileage with a caller-given
 * state and carries a trip and miles map plus the related order ids.
 */
package q.a.a.work.mileage;

import com.miroro.sparkdriver.data.model.trip.Mileage;

import java.util.List;

import app.analytics.events.AnalyticsReporter;
import kotlin.jvm.internal.Intrinsics;
import anivia.tracker.core.AnalyticsEvent;

public final class MileageAnalytics {

  public final AnalyticsReporter analytics;

  public MileageAnalytics(AnalyticsReporter analytics) {
    Intrinsics.checkNotNullParameter(analytics, "analytics");
    this.analytics = analytics;
  }

  public final AnalyticsEvent buildMileageEvent(Mileage mileage, List<String> orderIds, String state) {
    AnalyticsEvent event = analytics.buildEvent("postMileage", state);
    // Only tripId and milesDriven are copied, as a two-entry map, so other Mileage fields stay out
    // of this event.
    event.putValue("mileage", kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>("tripId", mileage.getTripId()), new kotlin.Pair<>("milesDriven", mileage.getMilesDriven())));
    event.putValue("orderIds", orderIds);
    return event;
  }
}
