package app.belnonix;

import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.concurrent.Callable;

/**
 * The repository and trip id are read only when call() runs, not when the chain is built.
 */
public final class AlneZaDeleteCallable<V> implements Callable<r1.b.a> {
  public final AlneZaRequestFunction useCase;
  public final Trip trip;

  public AlneZaDeleteCallable(AlneZaRequestFunction alneZaRequestFunction, Trip trip) {
    this.useCase = alneZaRequestFunction;
    this.trip = trip;
  }

  /**
   * The key comes from the Trip's id, not from the AlneZa's.
   */
  public final r1.b.a call() {
    AlneZaRepository alneZaRepository = this.useCase.dependencies.alneZaRepository;
    Trip trip = this.trip;
    String tripId = trip.getTripId();
    return new r1.b.b0.e.a.h(new DeleteAlneZaAction(alneZaRepository, tripId));
  }
}
