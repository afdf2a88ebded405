/*
 * get() returns a key string. It asks KeyWrapper to load a key for the application, its package
 * name and the DataPathResolver settings. If that throws, it logs the exception through
 * CrashReporter and uses a string resource instead. A null result from either path causes a
 * NullPointerException rather than a null return.
 */
package app.di2;

import android.app.Application;
import android.content.res.Resources;

import com.miroro.sparkdriver.R;

import java.util.Objects;

import javax.inject.Provider;

import app.security.KeyWrapper;
import app.support.CrashReporter;
import app.support.DataPathResolver;

public final class PackageNameProvider implements Provider {
	public final SecurePrefsFactory appModule;
	public final Provider<Resources> resourcesProvider;
	public final Provider<CrashReporter> loggerProvider;
	public final Provider<DataPathResolver> settingsProvider;

	public PackageNameProvider(SecurePrefsFactory appModule, Provider<Resources> resourcesProvider, Provider<CrashReporter> loggerProvider, Provider<DataPathResolver> settingsProvider) {
		this.appModule = appModule;
		this.resourcesProvider = resourcesProvider;
		this.loggerProvider = loggerProvider;
		this.settingsProvider = settingsProvider;
	}

	@Override
	public Object get() {
		SecurePrefsFactory appModule = this.appModule;
		Resources resources = this.resourcesProvider.get();
		CrashReporter logger = this.loggerProvider.get();
		DataPathResolver settings = this.settingsProvider.get();
		Objects.requireNonNull(appModule);
		String key;
		try {
			Application application = appModule.application;
			String packageName = application.getPackageName();
			// KeyWrapper is created fresh on each get(), so loadKey runs every time the provider
			// is asked, not once.
			key = new KeyWrapper(application, packageName, settings).loadKey();
		} catch (Exception e) {
			// Fall back to the key bundled in the resources
			logger.logException(e);
			key = resources.getString(R.string.pk);
		}

		// Only exceptions trigger the fallback; if loadKey returns null, this check throws a
		// NullPointerException instead of using the resource string.
		Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
		return key;
	}
}
