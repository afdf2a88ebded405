package app.data.trip;

import app.delivery.util.TripUtilsKt;

import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * A shared instance with no state. It returns a new list with only the trips with a manifest, in their
 * original order. An empty input gives an empty list.
 */
public final class TripFilter<T, R> implements Function {
    public static final TripFilter INSTANCE = new TripFilter<>();

    @Override
    public Object apply(Object obj) {
        Iterable list2 = (List) obj;
        ArrayList filtered = new ArrayList<>();
        for (Object item : list2) {
            if (TripUtilsKt.hasManifest((Trip) item)) {
                filtered.add(item);
            }
        }
        return filtered;
    }
}
