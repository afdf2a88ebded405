/*
 * Wraps a list of trips in a BelnerelHomeTripResponse. It holds no state, so the single shared
 * INSTANCE serves every use. A null list is rejected by the parameter check.
 */
package app.belnerel.home;

import com.miroro.swift.belnerel.model.BelnerelHomeTripResponse;
import com.miroro.swift.belnerel.model.BelnerelTrip;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HomeTripResponseMapper<T, R> implements Function<List<BelnerelTrip>, BelnerelHomeTripResponse> {
    public static final HomeTripResponseMapper INSTANCE = new HomeTripResponseMapper();

    @Override
    public final BelnerelHomeTripResponse apply(List<BelnerelTrip> trips) {
        Intrinsics.checkNotNullParameter(trips, "it");
        return new BelnerelHomeTripResponse(trips);
    }
}
