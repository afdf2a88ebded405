/*
 * Supplies AvailabilityEventTracker instances. The constructor stores five providers. get()
 * resolves one value from each and hands them to the static create method, which builds a new
 * tracker. create can also be called directly when the five dependencies are already at hand,
 * bypassing the providers.
 */
package app.analytics.events;

import android.content.res.Resources;

import javax.inject.Provider;

import anivia.tracker.core.AniviaTracker;

import app.prefs.DevicePreferences;
import app.prefs.DriverPreferences;
import app.support.NetworkStatus;

public final class AvailabilityTrackerFactory implements Provider {
    public final Provider<AniviaTracker> trackerProvider;
    public final Provider<DriverPreferences> driverRepositoryProvider;
    public final Provider<DevicePreferences> deviceRepositoryProvider;
    public final Provider<NetworkStatus> networkUtilsProvider;
    public final Provider<Resources> resourcesProvider;

    public AvailabilityTrackerFactory(Provider<AniviaTracker> provider, Provider<DriverPreferences> provider2, Provider<DevicePreferences> provider3, Provider<NetworkStatus> provider4, Provider<Resources> provider5) {
        this.trackerProvider = provider;
        this.driverRepositoryProvider = provider2;
        this.deviceRepositoryProvider = provider3;
        this.networkUtilsProvider = provider4;
        this.resourcesProvider = provider5;
    }

    /**
     * The argument order must match the tracker constructor: tracker, driver prefs, device prefs,
     * network status, resources.
     */
    public static AvailabilityEventTracker create(AniviaTracker aniviaTracker, DriverPreferences driverPreferences, DevicePreferences devicePreferences, NetworkStatus networkStatus, Resources resources) {
        return new AvailabilityEventTracker(aniviaTracker, driverPreferences, devicePreferences, networkStatus, resources);
    }

    @Override
    public Object get() {
        // Each call resolves all five providers again and returns a new tracker, typed as Object
        // because Provider is used raw.
        return create(this.trackerProvider.get(), this.driverRepositoryProvider.get(), this.deviceRepositoryProvider.get(), this.networkUtilsProvider.get(), this.resourcesProvider.get());
    }
}
