/*
 * Maps an emitted Trip to orderRepository.getAllTripTasks for that trip's id, so a trip stream can
 * continue with all of its tasks.
 */
package app.trip.progress;

import com.miroro.sparkdriver.data.model.trip.Trip;

public final class TripMapper implements io.reactivex.functions.Function {
   public final TripPresenter presenter;

   @Override
   public final Object apply(Object o) {
      TripPresenter presenter = this.presenter;
      Trip trip = (Trip) o;
      return presenter.orderRepository.getAllTripTasks(trip.getTripId());
   }

   public TripMapper(TripPresenter presenter) {
      this.presenter = presenter;
   }
}
