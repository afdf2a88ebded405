/*
 * Bundles the fused location client with two update intervals; LastLocationSource reads only the
 * client from it.
 */
package app.location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;

import kotlin.jvm.internal.Intrinsics;

public final class LocationRequestConfig {
    public final long fastestIntervalMillis;
    public final FusedLocationProviderClient fusedClient;
    /**
     * The only mutable field; it stays null until assigned from outside, since the constructor
     * never sets it.
     */
    public LocationCallback locationCallback;
    public final long intervalMillis;

    public LocationRequestConfig(FusedLocationProviderClient fusedLocationProviderClient, long intervalMillis, long fastestIntervalMillis) {
        Intrinsics.checkNotNullParameter(fusedLocationProviderClient, "fusedLocationProviderClient");
        this.fusedClient = fusedLocationProviderClient;
        this.intervalMillis = intervalMillis;
        // Intervals are stored as given, with no check for zero or negative values.
        this.fastestIntervalMillis = fastestIntervalMillis;
    }
}
