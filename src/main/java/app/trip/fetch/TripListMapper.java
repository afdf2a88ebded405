/*
 * Stateless RxJava mapping step that unwraps a TripListResponse into its trip list;
 * TripFetcher.getTrips uses the shared INSTANCE.
 */
package app.trip.fetch;

import com.miroro.sparkdriver.data.model.trip.TripListResponse;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class TripListMapper<T, R> implements Function {
    public static final TripListMapper INSTANCE = new TripListMapper();

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        TripListResponse tripListResponse = (TripListResponse) obj;
        // Throws on a null response before the list is read.
        Intrinsics.checkNotNullParameter(tripListResponse, "it");
        return tripListResponse.getTrips();
    }
}
