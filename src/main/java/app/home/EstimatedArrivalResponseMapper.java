/*
 * Stateless RxJava mapping function, used through its shared INSTANCE. It wraps each
 * EstimatedArrivalTimeResponse in an EstimatedArrivalTime whose validation source is REMOTE. Any
 * other input type fails the cast with a ClassCastException.
 */
package app.home;

import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTime;
import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTimeResponse;
import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTimeValidationSource;

public final class EstimatedArrivalResponseMapper<T, R> implements io.reactivex.functions.Function {
    public static final EstimatedArrivalResponseMapper INSTANCE = new EstimatedArrivalResponseMapper();

    @Override
    public Object apply(Object obj) {
        EstimatedArrivalTimeResponse it = (EstimatedArrivalTimeResponse) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return new EstimatedArrivalTime(it,
                EstimatedArrivalTimeValidationSource.REMOTE);
    }
}
