/*
 * One Rx mapping function with two behaviours chosen by id, which lets updateTripStatus chain a
 * status write and then a location send over the same trip. Each branch casts owner to
 * TripRepository and argument to the type that branch needs, so a mismatched argument fails with
 * ClassCastException when apply runs, not at construction.
 */
package app.data.trip;

import android.location.Location;

import app.util2.DefaultSingle;
import app.trip.fetch.TripEventEnqueuer;
import app.trip.fetch.TripFetcher;

import com.miroro.sparkdriver.data.model.TripStatus;
import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.Single;
import io.reactivex.functions.Function;

// Id 0 stores the status given as argument, id 1 sends the location given as argument.
public final class TripAction<T, R> implements Function {
    public final int id;
    public final Object owner;
    public final Object argument;

    public TripAction(int id, Object owner, Object argument) {
        this.id = id;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.id;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            // The trip here is the one emitted by the status write before it, not the trip that
            // was loaded first.
            Trip trip2 = (Trip) obj;
            TripFetcher tripFetcher = ((TripRepository) this.owner).remoteTripData;
            Location location = (Location) this.argument;
            return DefaultSingle.create(new TripEventEnqueuer<>(tripFetcher, trip2, location));
        }
        Trip trip3 = (Trip) obj;
        // Returns the store's own Single, so the outer flatMap waits for that write before the
        // location step runs.
        return ((TripRepository) this.owner).localTripData.updateTripStatus(trip3, (TripStatus) this.argument);
    }
}
