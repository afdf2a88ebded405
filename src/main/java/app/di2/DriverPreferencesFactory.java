/*
 * Opens a preference store by handing the string from prefixProvider and a fixed store name to
 * SecurePrefsFactory.openPrefs, returning whatever it gives, on every get().
 */
package app.di2;

import javax.inject.Provider;

public final class DriverPreferencesFactory implements Provider {
	public final SecurePrefsFactory appModule;
	public final Provider<String> prefixProvider;

	public DriverPreferencesFactory(SecurePrefsFactory appModule, Provider<String> prefixProvider) {
		this.appModule = appModule;
		this.prefixProvider = prefixProvider;
	}

	@Override
	public Object get() {
		return this.appModule.openPrefs(this.prefixProvider.get(), "com.miroro.spade.DRIVER");
	}
}
