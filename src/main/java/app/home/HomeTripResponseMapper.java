/*
 * Stateless shared mapper that wraps a trips list in a home response with no availability part. It
 * is used for drivers whose home screen skips today's availability.
 */
package app.home;

import androidx.annotation.NonNull;

import com.miroro.sparkdriver.data.model.trip.HomeTripResponse;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.List;

import io.reactivex.functions.Function;

public final class HomeTripResponseMapper<T, R> implements Function<List<? extends Trip>, HomeTripResponse> {
    public static final HomeTripResponseMapper INSTANCE = new HomeTripResponseMapper();

    HomeTripResponseMapper() {
    }

    @Override
    public final HomeTripResponse apply(@NonNull List<? extends Trip> it) {
        return new HomeTripResponse((List<Trip>) it);
    }
}
