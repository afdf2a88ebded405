/*
 * Predicate that lets a Boolean emission through only when it is false, the opposite of the pass
 * filter.
 */
package app.trip.progress;

public final class InvertedBooleanFilter implements io.reactivex.functions.Predicate {
   public static final InvertedBooleanFilter INSTANCE = new InvertedBooleanFilter();

   @Override
   public final boolean test(Object o) {
      Boolean value = (Boolean) o;
      String tag = TripPresenter.TAG;
      return !value;
   }
}
