package q.a.a.work.mileage;

import com.miroro.sparkdriver.data.model.trip.Mileage;

import java.util.List;

import app.analytics.events.AnalyticsReporter;
import app.ui.helpers.Helpers;
import anivia.tracker.core.AnalyticsEvent;

public final class MileageErrorConsumer<T> implements io.reactivex.functions.Consumer {

  public final MileageDependencies dependencies;
  public final Mileage mileage;
  public final List orderIds;

  public MileageErrorConsumer(MileageDependencies dependencies, Mileage mileage, List orderIds) {
    this.dependencies = dependencies;
    this.mileage = mileage;
    this.orderIds = orderIds;
  }

  @Override
  public void accept(Object o) {
    // The argument must be a Throwable. Any other type fails with a ClassCastException before any
    // reporting.
    Throwable it = (Throwable) o;
    MileageAnalytics tracker = dependencies.analytics;
    AnalyticsReporter analytics = tracker.analytics;
    AnalyticsEvent event = analytics.buildErrorEvent(it, "postMileage", "error");
    // Unlike the result event, the whole Mileage object goes in here. It must be set before
    // dispatchListAndEntity, since that call also sends the event.
    event.putValue("mileage", mileage);
    // adds the order ids to the event and reports it
    Helpers.dispatchListAndEntity(event, "orderIds", orderIds, event,
        "buildErrorEvent(throwabl\u2026Keys.ORDER_IDS, orderIds)", analytics, event);
  }
}
