/*
 * Maps an emitted Trip to orderRepository.getTasksForTrip for that trip's id, so a trip stream can
 * continue with that trip's tasks.
 */
package app.trip.progress;

import com.miroro.sparkdriver.data.model.trip.Trip;

public final class TripDetailsMapper implements io.reactivex.functions.Function {
   public final TripPresenter presenter;

   @Override
   public final Object apply(Object o) {
      TripPresenter presenter = this.presenter;
      Trip trip = (Trip) o;
      return presenter.orderRepository.getTasksForTrip(trip.getTripId());
   }

   public TripDetailsMapper(TripPresenter presenter) {
      this.presenter = presenter;
   }
}
