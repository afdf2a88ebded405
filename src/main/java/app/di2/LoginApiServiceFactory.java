/*
 * Supplies a DriverApi2 implementation: each get() takes a RetrofitClientBuilder from
 * restClientProvider, builds its Retrofit instance and creates a proxy for DriverApi2.
 */
package app.di2;

import java.util.Objects;

import javax.inject.Provider;

import app.network.DriverApi2;
import app.network.RetrofitClientBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class LoginApiServiceFactory implements Provider {
	public final NetworkModule module;
	public final Provider<RetrofitClientBuilder> restClientProvider;

	public LoginApiServiceFactory(NetworkModule module, Provider<RetrofitClientBuilder> restClientProvider) {
		this.module = module;
		this.restClientProvider = restClientProvider;
	}

	@Override
	public Object get() {
		NetworkModule module = this.module;
		RetrofitClientBuilder restClient = this.restClientProvider.get();
		Objects.requireNonNull(module);
		Intrinsics.checkNotNullParameter(restClient, "restClient");
		// Retrofit.create returns a new dynamic proxy each time, and build() is also called per
		// get(), so nothing here is reused between calls.
		Object service = restClient.build().create(DriverApi2.class);
		Intrinsics.checkNotNullExpressionValue(service, "restClient.retrofit.crea\u2026orApiService::class.java)");
		return (DriverApi2)service;
	}
}
