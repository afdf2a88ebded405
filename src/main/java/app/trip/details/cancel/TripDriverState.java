/*
 * Carries a mutable driver field on a DisposableHolder typed for TripDriverStateListener.
 */
package app.trip.details.cancel;

import com.miroro.sparkdriver.data.model.Driver;

import app.util2.DisposableHolder;

public final class TripDriverState extends DisposableHolder<TripDriverStateListener> {
    public Driver driver;
}
