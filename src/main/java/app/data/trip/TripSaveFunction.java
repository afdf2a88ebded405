/*
 * An Rx mapping function that turns a trip into a Single. It runs SaveAlneZaAction against the
 * fetcher's alneZaRepository, and only when that action completes without error does the Single
 * emit the value from EnqueueAlneZaWork.
 */
package app.data.trip;

import app.trip.fetch.EnqueueAlneZaWork;
import app.trip.fetch.TripFetcher;
import app.belnonix.SaveAlneZaAction;

import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.completable.CompletableFromAction;

public final class TripSaveFunction<T, R> implements Function {
    public final TripRepository repository;

    public TripSaveFunction(TripRepository tripRepository) {
        this.repository = tripRepository;
    }

    /**
     * Records the trip as completed through SaveAlneZaAction.
     */
    @Override
    public Object apply(Object obj) {
        Trip trip = (Trip) obj;
        TripFetcher tripFetcher = this.repository.remoteTripData;
        SaveAlneZaAction saveAction = new SaveAlneZaAction(tripFetcher.alneZaRepository, trip);
        // CompletableFromAction defers the save until the returned Single is subscribed, so apply
        // itself writes nothing.
        Completable saved = new CompletableFromAction(saveAction);
        // If the save throws, the Single errors and EnqueueAlneZaWork is never called.
        return saved.toSingle(new EnqueueAlneZaWork<>(tripFetcher, trip));
    }
}
