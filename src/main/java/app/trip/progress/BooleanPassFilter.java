/*
 * Predicate that lets a Boolean emission through only when it is true, dropping false values.
 */
package app.trip.progress;

public final class BooleanPassFilter implements io.reactivex.functions.Predicate {
   public static final BooleanPassFilter INSTANCE = new BooleanPassFilter();

   @Override
   public final boolean test(Object o) {
      Boolean value = (Boolean) o;
      String tag = TripPresenter.TAG;
      return value;
   }
}
