package app.belnonix;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.data.model.trip.AlneZa;

import app.analytics.events.TripEventMapper;

public final class AlneZaErrorConsumer<T> implements io.reactivex.functions.Consumer {
  public final AlneZaRequestFunction useCase;
  public final Trip trip;

  public AlneZaErrorConsumer(AlneZaRequestFunction alneZaRequestFunction, Trip trip) {
    this.useCase = alneZaRequestFunction;
    this.trip = trip;
  }

  /**
   * Starts from an error event so the throwable is attached. It then adds the same "trip" and
   * "alneZa" fields as buildAlneZaEvent, so keep both sets of keys in line.
   */
  @Override
  public final void accept(Object o) {
    Throwable throwable = (Throwable) o;
    AlneZaAnalytics analytics = this.useCase.dependencies.analytics;
    Trip trip = this.trip;
    AlneZa alneZa = this.useCase.alneZa;
    TripEventMapper mapper = analytics.analytics;
    anivia.tracker.core.AnalyticsEvent event = mapper.buildErrorEvent(throwable, "postAlneZa", "error");
    event.putValue("trip", mapper.buildTripPayload(trip));
    event.putValue("alneZa", analytics.buildAlneZaFields(alneZa));
    mapper.sendEvent(event);
  }
}
