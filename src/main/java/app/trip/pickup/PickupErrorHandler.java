/*
 * Error hook for the multi-order dispatch chain. It logs each failure against the trip captured at
 * construction, with a fixed message, through the coordinator's trip analytics logger. It is
 * attached with doOnError, so it only observes and the error still reaches the subscriber.
 */
package app.trip.pickup;

import app.analytics.events.TripEventLogger;
import com.miroro.sparkdriver.data.model.trip.Trip;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class PickupErrorHandler<T> implements Consumer {
  public final TripPickupCoordinator interactor;
  public final Trip trip;

  public PickupErrorHandler(TripPickupCoordinator tripPickupCoordinator, Trip trip) {
    this.interactor = tripPickupCoordinator;
    this.trip = trip;
  }

  @Override
  public void accept(Object o) {
    Throwable throwable = (Throwable) o;
    TripEventLogger tripAnalyticsManager = this.interactor.tripAnalyticsManager;
    Trip trip = this.trip;
    Intrinsics.checkNotNullExpressionValue(throwable, "it");
    tripAnalyticsManager.logTripError(trip, throwable, "Error on order to pickup");
  }
}
