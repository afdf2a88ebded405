/*
 * On any broadcast, reports to a single static listener whether at least one location provider is
 * enabled.
 */
package app.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class LocationStateReceiver extends BroadcastReceiver {
    /**
     * Static, so one listener is shared by every instance; while it is null, broadcasts are
     * ignored.
     */
    public static LocationStateListener listener;
    public final DeviceLocationProvider locationManager;

    public interface LocationStateListener {
        void onLocationStateChanged(boolean enabled);
    }

    public LocationStateReceiver(DeviceLocationProvider deviceLocationProvider) {
        Intrinsics.checkNotNullParameter(deviceLocationProvider, "appLocationManager");
        this.locationManager = deviceLocationProvider;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        LocationStateListener locationStateListener = listener;
        if (locationStateListener != null) {
            // The Intent's contents are not read; the state is queried from the provider at the
            // moment of receipt.
            locationStateListener.onLocationStateChanged(this.locationManager.isAnyProviderEnabled());
        }
    }
}
