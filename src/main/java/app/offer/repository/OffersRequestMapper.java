/*
 * Builds an available-offers request from a driver using only the driver's user id; the request it
 * returns is the input type that OffersFetchMapper takes.
 */
package app.offer.repository;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.offer.AvailableOffersRequest;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/**
 * Offers request mapper.
 *
 */
public final class OffersRequestMapper<T, R> implements Function {

    public final OfferRepository owner;

    public OffersRequestMapper(OfferRepository owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object o) {
        Driver it = (Driver) o;
        Intrinsics.checkNotNullParameter(it, "it");
        // The owner plays no part in building the request; this line only throws if it is null.
        Objects.requireNonNull(owner);
        String driverId = it.getDriverUserId();
        return new AvailableOffersRequest(driverId);
    }
}
