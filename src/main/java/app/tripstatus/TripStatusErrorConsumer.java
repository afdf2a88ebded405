/*
 * Reports a failed trip-status post: it builds an error event that carries the throwable, adds the
 * "trip" and "orderIds" values that buildTripStatusEvent adds, and sends it.
 */
package app.tripstatus;

import com.miroro.sparkdriver.data.model.trip.TripEventStatus;

import java.util.List;

import app.analytics.events.AnalyticsReporter;

public final class TripStatusErrorConsumer<T> implements io.reactivex.functions.Consumer {
  public final TripStatusUseCase useCase;
  public final List orderIds;
  public final TripEventStatus tripEventStatus;

  public TripStatusErrorConsumer(
      TripStatusUseCase tripStatusUseCase,
      List orderIds,
      TripEventStatus tripEventStatus
  ) {
    this.useCase = tripStatusUseCase;
    this.orderIds = orderIds;
    this.tripEventStatus = tripEventStatus;
  }

  @Override
  public final void accept(Object o) {
    // The value is cast straight to Throwable; any other type fails with a ClassCastException.
    Throwable throwable = (Throwable) o;
    TripStatusAnalytics analytics = this.useCase.analytics;
    AnalyticsReporter reporter = analytics.analytics;
    anivia.tracker.core.AnalyticsEvent event = reporter.buildErrorEvent(throwable, "postTripStatus", "error");
    // Keep these keys in line with buildTripStatusEvent so that success and error events share a
    // shape.
    event.putValue("trip", analytics.buildTripStatusFields(this.tripEventStatus));
    event.putValue("orderIds", this.orderIds);
    reporter.sendEvent(event);
  }
}
