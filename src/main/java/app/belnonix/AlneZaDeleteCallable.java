/*
 * Builds the step that removes a trip's stored entry after the completion call succeeds, reaching
 * the repository through the request function's shared use case.
 */
package app.belnonix;

import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.concurrent.Callable;

public final class AlneZaDeleteCallable<V> implements Callable<io.reactivex.Completable> {
  public final AlneZaRequestFunction useCase;
  public final Trip trip;

  public AlneZaDeleteCallable(AlneZaRequestFunction alneZaRequestFunction, Trip trip) {
    this.useCase = alneZaRequestFunction;
    this.trip = trip;
  }

  /**
   * The key comes from the Trip's id, not from the AlneZa's.
   */
  public final io.reactivex.Completable call() {
    AlneZaRepository alneZaRepository = this.useCase.dependencies.alneZaRepository;
    String tripId = this.trip.getTripId();
    // The removal runs only when the returned Completable is subscribed, not when call() returns.
    return new io.reactivex.internal.operators.completable.CompletableFromAction(new DeleteAlneZaAction(alneZaRepository, tripId));
  }
}
