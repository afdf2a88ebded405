/*
 * Maps a String emission, whose value is ignored, to whatever tripRepository.getCurrentTrip()
 * returns.
 */
package app.trip.progress;

public final class OrderIdMapper implements io.reactivex.functions.Function {
   public final TripPresenter presenter;

   @Override
   public final Object apply(Object o) {
      TripPresenter presenter = this.presenter;
      String value = (String) o;
      return presenter.tripRepository.getCurrentTrip();
   }

   public OrderIdMapper(TripPresenter presenter) {
      this.presenter = presenter;
   }
}
