/*
 * Zip combiner in the pickup screen's loading chain. It stores the loaded driver and trip on the
 * presenter as a side effect and emits the trip for the steps that follow. Because this runs
 * before the tasks are grouped, presenter.trip is already set when the grouped result is
 * delivered.
 */
package app.trip.pickup;

import app.trips.pickup.trip.TripWithDriver;
import com.miroro.sparkdriver.features.trips.orderToPickup.OrdersToPickupPresenter;
import io.reactivex.functions.BiFunction;
import kotlin.jvm.internal.Intrinsics;

public final class PresenterTripSetter<T1, T2, R> implements BiFunction {
  public final OrdersToPickupPresenter presenter;

  public PresenterTripSetter(OrdersToPickupPresenter ordersToPickupPresenter) {
    this.presenter = ordersToPickupPresenter;
  }

  @Override
  public Object apply(Object first, Object second) {
    TripWithDriver tripWithDriver = (TripWithDriver) first;
    Boolean doNotShowAgain = (Boolean) second;
    Intrinsics.checkNotNullParameter(tripWithDriver, "tripWithDriver");
    Intrinsics.checkNotNullParameter(doNotShowAgain, "<anonymous parameter 1>");
    OrdersToPickupPresenter ordersToPickupPresenter = this.presenter;
    ordersToPickupPresenter.driver = tripWithDriver.driver;
    ordersToPickupPresenter.trip = tripWithDriver.trip;
    return tripWithDriver.trip;
  }
}
