package app.trip.events;

import com.miroro.swift.belnerel.model.BelnerelTripDTO;
import com.miroro.swift.belnerel.model.BelnerelTripMapper;

import java.util.Objects;

import r1.b.a0.Function;

import t1.m.c.Intrinsics;

/**
 * Holds no state, so the single INSTANCE can be reused; converts one BelnerelTripDTO into a
 * BelnerelTrip through BelnerelTripMapper.
 */
public final class TripDtoMapper<T, R> implements Function {
    public static final TripDtoMapper INSTANCE = new TripDtoMapper<>();

    @Override // r1.b.a0.Function
    public Object apply(Object obj) {
        // Any other input type fails here with a ClassCastException.
        BelnerelTripDTO belnerelTripDTO = (BelnerelTripDTO) obj;
        Intrinsics.e(belnerelTripDTO, "it");
        BelnerelTripMapper.Companion companion = BelnerelTripMapper.Companion;
        Objects.requireNonNull(companion);
        Intrinsics.e(belnerelTripDTO, "dto");
        return companion.mapToBelnerelTrip(belnerelTripDTO);
    }
}
