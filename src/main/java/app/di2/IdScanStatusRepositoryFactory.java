/*
 * On each get() it opens a preference store through SecurePrefsFactory.openPrefs, using the
 * prefixProvider string and a fixed store name, and returns the result.
 */
package app.di2;

import javax.inject.Provider;

public final class IdScanStatusRepositoryFactory implements Provider {
	public final SecurePrefsFactory appModule;
	public final Provider<String> prefixProvider;

	public IdScanStatusRepositoryFactory(SecurePrefsFactory appModule, Provider<String> prefixProvider) {
		this.appModule = appModule;
		this.prefixProvider = prefixProvider;
	}

	@Override
	public Object get() {
		return this.appModule.openPrefs(this.prefixProvider.get(), "IdScanStatus.ID_SCAN_STATUS_REPOSITORY");
	}
}
