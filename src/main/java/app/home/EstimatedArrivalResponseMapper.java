package app.home;

import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTime;
import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTimeResponse;
import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTimeValidationSource;

/**
 * Stateless mapper shared through INSTANCE. It tags every API response with REMOTE as its
 * validation source.
 */
public final class EstimatedArrivalResponseMapper<T, R> implements r1.b.a0.f {
    public static final EstimatedArrivalResponseMapper INSTANCE = new EstimatedArrivalResponseMapper();

    @Override
    public Object apply(Object obj) {
        EstimatedArrivalTimeResponse it = (EstimatedArrivalTimeResponse) obj;
        t1.m.c.k.e(it, "it");
        return new EstimatedArrivalTime(it,
                EstimatedArrivalTimeValidationSource.REMOTE);
    }
}
