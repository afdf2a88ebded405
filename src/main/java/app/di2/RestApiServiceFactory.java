/*
 * Supplies a PickupStatusApi implementation: each get() pulls a RetrofitClientBuilder from
 * restClientProvider, builds its Retrofit instance and lets Retrofit create a proxy for the
 * PickupStatusApi interface.
 */
package app.di2;

import java.util.Objects;

import javax.inject.Provider;

import app.network.PickupStatusApi;
import app.network.RetrofitClientBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class RestApiServiceFactory implements Provider {
	public final NetworkModule module;
	public final Provider<RetrofitClientBuilder> restClientProvider;

	public RestApiServiceFactory(NetworkModule module, Provider<RetrofitClientBuilder> restClientProvider) {
		this.module = module;
		this.restClientProvider = restClientProvider;
	}

	@Override
	public Object get() {
		NetworkModule module = this.module;
		RetrofitClientBuilder restClient = this.restClientProvider.get();
		Objects.requireNonNull(module);
		Intrinsics.checkNotNullParameter(restClient, "restClient");
		// Because build() and create() both run per get(), each call produces a separate proxy
		// object.
		Object service = restClient.build().create(PickupStatusApi.class);
		Intrinsics.checkNotNullExpressionValue(service, "restClient.retrofit.crea\u2026feApiService::class.java)");
		return (PickupStatusApi)service;
	}
}
