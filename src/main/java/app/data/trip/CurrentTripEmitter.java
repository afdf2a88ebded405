/*
 * A SingleOnSubscribe that, on each subscription, reads the incomplete trips from the repository's
 * local store and emits them as the Single's one success value.
 */
package app.data.trip;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class CurrentTripEmitter<T> implements SingleOnSubscribe {
    public final TripRepository repository;

    public CurrentTripEmitter(TripRepository tripRepository) {
        this.repository = tripRepository;
    }

    @Override
    public final void subscribe(SingleEmitter tVar) {
        tVar.onSuccess(this.repository.localTripData.getIncompleteTrips());
    }
}
