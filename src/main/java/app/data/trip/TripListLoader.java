/*
 * An Rx function that turns the stored trip list into the list to show. It either keeps the stored
 * list or fetches the driver's trips from the server, stamps them with the configured wait-time
 * message (AppConfigHandler) and syncs them (TripListHandler). Both paths end in TripFilter.
 */
package app.data.trip;

import com.miroro.sparkdriver.data.model.Driver;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleJust;

import java.util.List;

public final class TripListLoader<T, R> implements Function {
    public final boolean forceRefresh;
    public final Driver driver;
    public final TripRepository repository;

    public TripListLoader(TripRepository tripRepository, boolean forceRefresh, Driver driver2) {
        this.repository = tripRepository;
        this.forceRefresh = forceRefresh;
        this.driver = driver2;
    }

    @Override
    public Object apply(Object obj) {
        Single wVar;
        List list2 = (List) obj;
        // Stored trips are used unless there are none or a refresh is forced.
        if (!(!list2.isEmpty()) || this.forceRefresh) {
            Single tripsList = this.repository.remoteTripData.getTrips(this.driver);
            // The config fetch is subscribed only after the trip fetch succeeds; a failure in
            // either skips the sync step.
            Single l = tripsList.flatMap(new FunctionAdapter(new AppConfigHandler(this.repository)));
            wVar = l.flatMap(new FunctionAdapter(new TripListHandler(this.repository)));
        } else {
            wVar = new SingleJust<>(list2);
        }
        // Filtering after the branch applies to stored trips too. For example, three stored trips
        // of which one lacks a manifest emit a list of two.
        return wVar.map(TripFilter.INSTANCE);
    }
}
