package app.belnonix;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.data.model.trip.AlneZa;

/**
 * Sends the "result" event with the same trip and AlneZa that the request function used for
 * its "requested" event.
 */
public final class AlneZaSuccessAction implements io.reactivex.functions.Action {
  public final AlneZaRequestFunction useCase;
  public final Trip trip;

  public AlneZaSuccessAction(AlneZaRequestFunction alneZaRequestFunction, Trip trip) {
    this.useCase = alneZaRequestFunction;
    this.trip = trip;
  }

  public final void run() {
    AlneZaAnalytics analytics = this.useCase.dependencies.analytics;
    analytics.analytics.sendEvent(analytics.buildAlneZaEvent(this.trip, this.useCase.alneZa, "result"));
  }
}
