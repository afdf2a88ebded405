/*
 * Stateless shared zip combiner that pairs the upcoming trips list with today's formatted
 * availability in one home response. Zip calls it only when both sources have succeeded.
 */
package app.home;

import androidx.annotation.NonNull;

import com.miroro.sparkdriver.data.model.trip.HomeTripResponse;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.List;

import io.reactivex.functions.BiFunction;

public final class HomeTripResponseCombiner<T1, T2, R> implements BiFunction<List<? extends Trip>, String, HomeTripResponse> {
    public static final HomeTripResponseCombiner INSTANCE = new HomeTripResponseCombiner();

    HomeTripResponseCombiner() {
    }

    @Override
    public final HomeTripResponse apply(@NonNull List<? extends Trip> tripList, @NonNull String todaysAvailability) {
        // The cast changes only the list's static element type; the same list reference is handed
        // to the response.
        return new HomeTripResponse((List<Trip>) tripList, todaysAvailability);
    }
}
