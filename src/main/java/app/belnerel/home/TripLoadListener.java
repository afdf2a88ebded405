/*
 * Callbacks for a loaded driver, a retry request, and loaded trips with the driver and two boolean
 * flags.
 */
package app.belnerel.home;

import com.miroro.sparkdriver.data.model.Driver;

public interface TripLoadListener {
    void onDriverLoaded(Driver driver);

    void onRetry();

    void onTripsLoaded(Driver driver, boolean isNdaCompleted, boolean unusedFlag);
}
