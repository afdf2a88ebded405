/*
 * An Rx function that, given the config response, sets its wait-time message on every trip in the
 * list captured at construction and returns that same list. The trips are changed in place, not
 * copied.
 */
package app.data.trip;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.data.model.version.ConfigResponse;

import io.reactivex.functions.Function;

import java.util.Iterator;
import java.util.List;

public final class TripListUpdater<T, R> implements Function {
    public final List trips;

    public TripListUpdater(List trips) {
        this.trips = trips;
    }

    @Override
    public Object apply(Object obj) {
        ConfigResponse configResponse2 = (ConfigResponse) obj;
        Iterator it = this.trips.iterator();
        while (it.hasNext()) {
            ((Trip) it.next()).setWaitTimeMessage(configResponse2.getWaitTimeMessage());
        }
        return this.trips;
    }
}
