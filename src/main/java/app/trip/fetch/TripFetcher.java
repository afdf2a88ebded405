/*
 * Requests a driver's trip list and narrows it to the trips that qualify for that driver. getTrips
 * asks DriverApi for the list by driver user id, unwraps the response through TripListMapper, then
 * filters the trips with TripUtilsKt.isQualifiedToBeSaved, passing the trip logger along. The
 * workManager field is read by EnqueueAlneZaWork when scheduling per-trip work.
 */
package app.trip.fetch;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.ArrayList;
import java.util.List;

import androidx.work.WorkManager;

import app.analytics.events.TripEventLogger;
import app.delivery.util.TripUtilsKt;
import app.network.DriverApi;
import app.network.PickupStatusApi;
import app.belnonix.AlneZaRepository;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class TripFetcher {
    /**
     * Issues the trip-list request keyed by the driver's user id.
     */
    public final DriverApi apiService;
    public final PickupStatusApi failSafeApiService;
    /**
     * Read by EnqueueAlneZaWork to enqueue per-trip work.
     */
    public final WorkManager workManager;
    /**
     * Passed to the qualification check for every trip in the list.
     */
    public final TripEventLogger tripAnalyticsManager;
    public final AlneZaRepository alneZaRepository;

    /**
     * Each argument is null-checked before any field is assigned.
     */
    public TripFetcher(DriverApi driverApi, PickupStatusApi pickupStatusApi, WorkManager workManager, TripEventLogger tripEventLogger, AlneZaRepository alneZaRepository2) {
        Intrinsics.checkNotNullParameter(driverApi, "apiService");
        Intrinsics.checkNotNullParameter(pickupStatusApi, "failSafeApiService");
        Intrinsics.checkNotNullParameter(workManager, "workManager");
        Intrinsics.checkNotNullParameter(tripEventLogger, "tripAnalyticsManager");
        Intrinsics.checkNotNullParameter(alneZaRepository2, "alneZaRepository");
        this.apiService = driverApi;
        this.failSafeApiService = pickupStatusApi;
        this.workManager = workManager;
        this.tripAnalyticsManager = tripEventLogger;
        this.alneZaRepository = alneZaRepository2;
    }

    public final Single<List<Trip>> getTrips(final Driver driver) {
        Intrinsics.checkNotNullParameter(driver, "driver");
        // Two maps run in order: TripListMapper extracts the trip list from the response, then the
        // function below builds the filtered list.
        Single map = this.apiService.getTripList(driver.getDriverUserId()).map(TripListMapper.INSTANCE).map(new Function() {
            // Keeps only the trips that qualify for this driver.
            @Override // io.reactivex.functions.Function
            public final Object apply(Object obj) {
                Iterable list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "it");
                TripEventLogger tripEventLogger = TripFetcher.this.tripAnalyticsManager;
                Intrinsics.checkNotNullParameter(list, "$this$filterTrip");
                Intrinsics.checkNotNullParameter(driver, "driver");
                Intrinsics.checkNotNullParameter(tripEventLogger, "tripAnalyticsManager");
                // A new list keeps the response order. An empty response, or one with no
                // qualifying trips, gives an empty list rather than an error.
                ArrayList arrayList = new ArrayList();
                for (Object t : list) {
                    if (TripUtilsKt.isQualifiedToBeSaved((Trip) t, driver, tripEventLogger)) {
                        arrayList.add(t);
                    }
                }
                return arrayList;
            }
        });
        Intrinsics.checkNotNullExpressionValue(map, "apiService.getTrips(driv…, tripAnalyticsManager) }");
        return map;
    }
}
