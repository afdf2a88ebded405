/*
 * Returns a brand-new OkHttpClient with OkHttp's default settings on each get(); appModule is only
 * null-checked.
 */
package app.di2;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Provider {
	public final SecurePrefsFactory appModule;

	public OkHttpClientFactory(SecurePrefsFactory appModule) {
		this.appModule = appModule;
	}

	@Override
	public Object get() {
		Objects.requireNonNull(appModule);
		return new OkHttpClient();
	}
}
