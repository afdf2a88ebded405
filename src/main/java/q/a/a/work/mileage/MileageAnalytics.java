package q.a.a.work.mileage;

import com.miroro.sparkdriver.data.model.trip.Mileage;

import java.util.List;

import app.analytics.events.AnalyticsReporter;
import t1.m.c.k;
import tracking.event.AnalyticsEvent;

public final class MileageAnalytics {

  public final AnalyticsReporter analytics;

  public MileageAnalytics(AnalyticsReporter analytics) {
    k.e(analytics, "analytics");
    this.analytics = analytics;
  }

  /**
   * Event name is "postMileage" and state is supplied by the caller. The submit action passes
   * "result".
   */
  public final AnalyticsEvent buildMileageEvent(Mileage mileage, List<String> orderIds, String state) {
    AnalyticsEvent event = analytics.buildEvent("postMileage", state);
    // Only tripId and milesDriven go in here, not the whole Mileage object.
    event.putProperty("mileage", t1.i.e.p(new t1.d<>("tripId", mileage.getTripId()), new t1.d<>("milesDriven", mileage.getMilesDriven())));
    event.putProperty("orderIds", orderIds);
    return event;
  }
}
