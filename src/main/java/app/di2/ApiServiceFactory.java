/*
 * Supplies a DriverApi implementation: each get() asks restClientProvider for a
 * RetrofitClientBuilder, builds its Retrofit instance and has Retrofit create a proxy for the
 * DriverApi interface.
 */
package app.di2;

import java.util.Objects;

import javax.inject.Provider;

import app.network.DriverApi;
import app.network.RetrofitClientBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class ApiServiceFactory implements Provider {
	public final NetworkModule module;
	public final Provider<RetrofitClientBuilder> restClientProvider;

	public ApiServiceFactory(NetworkModule module, Provider<RetrofitClientBuilder> restClientProvider) {
		this.module = module;
		this.restClientProvider = restClientProvider;
	}

	@Override
	public Object get() {
		NetworkModule module = this.module;
		RetrofitClientBuilder restClient = this.restClientProvider.get();
		Objects.requireNonNull(module);
		Intrinsics.checkNotNullParameter(restClient, "restClient");
		// build() runs on every get(), so each call yields a new proxy over whatever Retrofit
		// instance the builder returns.
		Object service = restClient.build().create(DriverApi.class);
		Intrinsics.checkNotNullExpressionValue(service, "restClient.retrofit.create(ApiService::class.java)");
		return (DriverApi)service;
	}
}
