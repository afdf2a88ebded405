/*
 * Stateless RxJava Function that turns a home-trip response DTO into a list of BelnerelTrip, one
 * for each trip DTO, each converted by BelnerelTripMapper's companion.
 */
package app.trip.events;

import com.miroro.swift.belnerel.model.BelnerelHomeTripResponseDTO;
import com.miroro.swift.belnerel.model.BelnerelTripDTO;
import com.miroro.swift.belnerel.model.BelnerelTripMapper;

import java.util.ArrayList;
import java.util.Objects;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

/**
 * Converts the trips of a BelnerelHomeTripResponseDTO into a new list of BelnerelTrip in the
 * same order.
 */
public final class TripDtoListMapper<T, R> implements Function {
    /**
     * One shared instance is enough, since apply keeps no state.
     */
    public static final TripDtoListMapper INSTANCE = new TripDtoListMapper<>();

    @Override // Function
    public Object apply(Object obj) {
        BelnerelHomeTripResponseDTO belnerelHomeTripResponseDTO = (BelnerelHomeTripResponseDTO) obj;
        Intrinsics.checkNotNullParameter(belnerelHomeTripResponseDTO, "it");
        BelnerelTripMapper.Companion companion = BelnerelTripMapper.Companion;
        Iterable<BelnerelTripDTO> trips = belnerelHomeTripResponseDTO.getTrips();
        Objects.requireNonNull(companion);
        Intrinsics.checkNotNullParameter(trips, "dtos");
        // collectionSizeOrDefault gives the trips' size when they form a Collection and 10
        // otherwise; a response with three trips yields a list sized for three and holding three
        // trips, and an empty response yields an empty list.
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(trips, 10));
        for (BelnerelTripDTO belnerelTripDTO : trips) {
            arrayList.add(companion.mapToBelnerelTrip(belnerelTripDTO));
        }
        return arrayList;
    }
}
