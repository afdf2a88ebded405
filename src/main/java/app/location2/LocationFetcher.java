/*
 * Requests a location for the given trip and passes it to onSuccess.
 */
package app.location2;

import android.location.Location;

import com.miroro.sparkdriver.data.model.trip.Trip;

import kotlin.jvm.functions.Function1;

public interface LocationFetcher {
   void requestLocation(Function1<? super Location, kotlin.Unit> onSuccess, Trip trip, Throwable onError);
}
