/*
 * Predicate that passes a List emission only when it holds at least one element, dropping empty
 * lists.
 */
package app.trip.progress;

import java.util.List;

public final class NonEmptyListFilter implements io.reactivex.functions.Predicate {
   public static final NonEmptyListFilter INSTANCE = new NonEmptyListFilter();

   @Override
   public final boolean test(Object o) {
      List list = (List) o;
      String tag = TripPresenter.TAG;
      return !list.isEmpty();
   }
}
