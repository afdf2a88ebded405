/*
 * Fetches the system LocationManager from the injected Context on each get(); appModule is only
 * null-checked.
 */
package app.di2;

import android.content.Context;
import android.location.LocationManager;

import java.util.Objects;

import javax.inject.Provider;

public final class LocationManagerFactory implements Provider {
	public final SecurePrefsFactory appModule;
	public final Provider<Context> contextProvider;

	public LocationManagerFactory(SecurePrefsFactory appModule, Provider<Context> contextProvider) {
		this.appModule = appModule;
		this.contextProvider = contextProvider;
	}

	@Override
	public Object get() {
		SecurePrefsFactory appModule = this.appModule;
		Context context = this.contextProvider.get();
		Objects.requireNonNull(appModule);
		// getSystemService can return null when the service is unavailable; the requireNonNull
		// below then throws a NullPointerException with the @Provides message instead of handing
		// out null.
		LocationManager locationManager = (LocationManager)context.getSystemService("location");
		Objects.requireNonNull(locationManager, "Cannot return null from a non-@Nullable @Provides method");
		return locationManager;
	}
}
