/*
 * Retrofit call that asks, by tripId, whether a trip's pickup is ready, returning one Single
 * result.
 */
package app.network;

import com.miroro.sparkdriver.data.model.trip.TripPickupReadyStatusResponse;

public interface PickupStatusApi {
    @retrofit2.http.GET("dispatcher/trip/pickReadyStatus")
    io.reactivex.Single<TripPickupReadyStatusResponse> getPickupReadyStatus(@retrofit2.http.Query("tripId") String tripId);
}
