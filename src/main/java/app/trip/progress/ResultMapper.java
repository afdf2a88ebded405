/*
 * Maps a Boolean emission, whose value is ignored, to whatever tripRepository.getCurrentTrip()
 * returns.
 */
package app.trip.progress;

public final class ResultMapper implements io.reactivex.functions.Function {
   public final TripPresenter presenter;

   @Override
   public final Object apply(Object o) {
      TripPresenter presenter = this.presenter;
      Boolean value = (Boolean) o;
      return presenter.tripRepository.getCurrentTrip();
   }

   public ResultMapper(TripPresenter presenter) {
      this.presenter = presenter;
   }
}
