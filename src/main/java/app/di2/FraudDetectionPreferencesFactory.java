/*
 * Each get() calls SecurePrefsFactory.openPrefs with the current prefixProvider string and its own
 * fixed store name, and returns that store without further checks.
 */
package app.di2;

import javax.inject.Provider;

public final class FraudDetectionPreferencesFactory implements Provider {
	public final SecurePrefsFactory appModule;
	public final Provider<String> prefixProvider;

	public FraudDetectionPreferencesFactory(SecurePrefsFactory appModule, Provider<String> prefixProvider) {
		this.appModule = appModule;
		this.prefixProvider = prefixProvider;
	}

	@Override
	public Object get() {
		return this.appModule.openPrefs(this.prefixProvider.get(), "com.miroro.sparkdriver.sharedprefs.frauddetection");
	}
}
