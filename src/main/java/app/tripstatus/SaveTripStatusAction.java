/*
 * Sends the trip-status "result" event for the given order ids and status, built by the use case's
 * analytics helper; the action keeps no state beyond the values it is given.
 */
package app.tripstatus;

import com.miroro.sparkdriver.data.model.trip.TripEventStatus;

import java.util.List;

public final class SaveTripStatusAction implements io.reactivex.functions.Action {
  public final TripStatusUseCase useCase;
  public final List orderIds;
  public final TripEventStatus tripEventStatus;

  public SaveTripStatusAction(
      TripStatusUseCase tripStatusUseCase,
      List orderIds,
      TripEventStatus tripEventStatus
  ) {
    this.useCase = tripStatusUseCase;
    this.orderIds = orderIds;
    this.tripEventStatus = tripEventStatus;
  }

  public final void run() {
    TripStatusAnalytics analytics = this.useCase.analytics;
    analytics.analytics.sendEvent(analytics.buildTripStatusEvent(this.orderIds, this.tripEventStatus, "result"));
  }
}
