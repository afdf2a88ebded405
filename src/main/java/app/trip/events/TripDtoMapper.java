package app.trip.events;

import com.miroro.swift.belnerel.model.BelnerelTripDTO;
import com.miroro.swift.belnerel.model.BelnerelTripMapper;

import java.util.Objects;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds no state, so the single INSTANCE can be reused; converts one BelnerelTripDTO into a
 * BelnerelTrip through BelnerelTripMapper.
 */
public final class TripDtoMapper<T, R> implements Function {
    public static final TripDtoMapper INSTANCE = new TripDtoMapper<>();

    @Override // Function
    public Object apply(Object obj) {
        // Any other input type fails here with a ClassCastException.
        BelnerelTripDTO belnerelTripDTO = (BelnerelTripDTO) obj;
        Intrinsics.checkNotNullParameter(belnerelTripDTO, "it");
        BelnerelTripMapper.Companion companion = BelnerelTripMapper.Companion;
        Objects.requireNonNull(companion);
        Intrinsics.checkNotNullParameter(belnerelTripDTO, "dto");
        return companion.mapToBelnerelTrip(belnerelTripDTO);
    }
}
