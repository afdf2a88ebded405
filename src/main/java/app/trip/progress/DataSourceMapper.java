/*
 * Maps a Boolean emission, whose value is ignored, to whatever tripRepository.getCurrentTrip()
 * returns.
 */
package app.trip.progress;

public final class DataSourceMapper implements io.reactivex.functions.Function {
   public final TripPresenter presenter;

   @Override
   public final Object apply(Object o) {
      TripPresenter presenter = this.presenter;
      Boolean value = (Boolean) o;
      return presenter.tripRepository.getCurrentTrip();
   }

   public DataSourceMapper(TripPresenter presenter) {
      this.presenter = presenter;
   }
}
