/*
 * Opens a preference store: each get() passes the current string from prefixProvider and a fixed
 * store name to SecurePrefsFactory.openPrefs and returns its result unchanged.
 */
package app.di2;

import javax.inject.Provider;

public final class DevicePreferencesFactory implements Provider {
	public final SecurePrefsFactory appModule;
	public final Provider<String> prefixProvider;

	public DevicePreferencesFactory(SecurePrefsFactory appModule, Provider<String> prefixProvider) {
		this.appModule = appModule;
		this.prefixProvider = prefixProvider;
	}

	@Override
	public Object get() {
		return this.appModule.openPrefs(this.prefixProvider.get(), "com.miroro.sparkdriver.DEVICE");
	}
}
