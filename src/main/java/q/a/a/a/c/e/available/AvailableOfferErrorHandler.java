/*
 * RxJava error consumer for one available offer. When the error is an
 * AvailableOfferRejectedException, it deletes that offer's trip from the trip DAO by trip ID; any
 * other error is ignored and not logged here.
 */
package q.a.a.a.c.e.available;

import com.miroro.sparkdriver.data.model.offer.AvailableOffer;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.Objects;

import app.database.TripDao;
import app.service.error.AvailableOfferRejectedException;
import app.trip.actions.TripReturnsLoader;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class AvailableOfferErrorHandler<T> implements Consumer {
    public final AvailableOfferDependencies dependencies;
    public final AvailableOffer offer;

    public AvailableOfferErrorHandler(AvailableOfferDependencies availableOfferDependencies, AvailableOffer availableOffer) {
        this.dependencies = availableOfferDependencies;
        this.offer = availableOffer;
    }

    @Override
    public final void accept(Object o) {
        // A rejected offer removes its stored trip
        if ((Throwable) o instanceof AvailableOfferRejectedException) {
            // The DAO is taken straight from the loader's tripDataSource field rather than through
            // a loader method.
            TripReturnsLoader tripUseCase = this.dependencies.tripUseCase;
            Trip trip = this.offer.getTrip();
            Objects.requireNonNull(tripUseCase);
            // A null trip stops here, before the DAO is touched.
            Intrinsics.checkNotNullParameter(trip, "trip");
            TripDao tripDao = tripUseCase.tripDataSource;
            // The trip ID is the key for the deletion; a null ID fails at the next check, so
            // deleteTrip never gets null.
            String tripId = trip.getTripId();
            Intrinsics.checkNotNullExpressionValue(tripId, "trip.tripId");
            tripDao.deleteTrip(tripId);
        }
    }
}
