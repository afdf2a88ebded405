/*
 * Maps a Boolean emission, whose value is ignored, to the task repository's currentTaskStream
 * field, the same object for each emission.
 */
package app.trip.progress;

public final class SharedStateMapper implements io.reactivex.functions.Function {
   public final TripPresenter presenter;

   @Override
   public final Object apply(Object o) {
      TripPresenter presenter = this.presenter;
      Boolean value = (Boolean) o;
      return presenter.orderRepository.currentTaskStream;
   }

   public SharedStateMapper(TripPresenter presenter) {
      this.presenter = presenter;
   }
}
