/*
 * Builds a caching OkHttpClient the same way CachingClientFactory does. get() resolves the nine
 * dependencies, null-checks all but the network interceptor, and derives a builder from the base
 * client. NetworkModule.configureClient adds the 30-second timeouts and the full interceptor
 * chain, including the optional sixth interceptor. The cache and SplashTokenAuthenticator are then
 * attached before build(). Every call constructs a separate client object even though the settings
 * are identical each time.
 */
package app.di2;

import java.util.Objects;

import javax.inject.Provider;

import app.network.ApiHeaderInterceptor;
import app.network.PassThroughInterceptor;
import app.network.PerimeterXInterceptor;
import app.network.RefreshTokenValidatorInterceptor;
import app.network.auth.SplashTokenAuthenticator;
import app.service.error.NetworkErrorInterceptor;
import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import kotlin.jvm.internal.Intrinsics;

public final class CachingClientFactoryAlt implements Provider {
	public final NetworkModule module;
	/**
	 * Supplies the response cache set on the builder after configureClient has run; without it
	 * this client would behave like an uncached one with the same interceptors.
	 */
	public final Provider<Cache> cacheProvider;
	public final Provider<OkHttpClient> okHttpClientProvider;
	public final Provider<SplashTokenAuthenticator> authenticatorProvider;
	public final Provider<ApiHeaderInterceptor> restHeadersInterceptorProvider;
	public final Provider<NetworkErrorInterceptor> networkErrorHandlerProvider;
	public final Provider<RefreshTokenValidatorInterceptor> refreshTokenValidatorProvider;
	public final Provider<Interceptor> interceptorProvider;
	public final Provider<PassThroughInterceptor> domainInterceptorProvider;
	/**
	 * Supplies the sixth configureClient argument; being non-null here, it is appended as the last
	 * application interceptor, after the domain interceptor.
	 */
	public final Provider<PerimeterXInterceptor> perimeterXInterceptorProvider;

	public CachingClientFactoryAlt(NetworkModule module, Provider<Cache> cacheProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<SplashTokenAuthenticator> authenticatorProvider, Provider<ApiHeaderInterceptor> restHeadersInterceptorProvider, Provider<NetworkErrorInterceptor> networkErrorHandlerProvider, Provider<RefreshTokenValidatorInterceptor> refreshTokenValidatorProvider, Provider<Interceptor> interceptorProvider, Provider<PassThroughInterceptor> domainInterceptorProvider, Provider<PerimeterXInterceptor> perimeterXInterceptorProvider) {
		this.module = module;
		this.cacheProvider = cacheProvider;
		this.okHttpClientProvider = okHttpClientProvider;
		this.authenticatorProvider = authenticatorProvider;
		this.restHeadersInterceptorProvider = restHeadersInterceptorProvider;
		this.networkErrorHandlerProvider = networkErrorHandlerProvider;
		this.refreshTokenValidatorProvider = refreshTokenValidatorProvider;
		this.interceptorProvider = interceptorProvider;
		this.domainInterceptorProvider = domainInterceptorProvider;
		this.perimeterXInterceptorProvider = perimeterXInterceptorProvider;
	}

	@Override
	public Object get() {
		NetworkModule module = this.module;
		Cache cacheResponse = this.cacheProvider.get();
		OkHttpClient okHttpClient = this.okHttpClientProvider.get();
		SplashTokenAuthenticator authenticator = this.authenticatorProvider.get();
		ApiHeaderInterceptor restHeadersRequestInterceptor = this.restHeadersInterceptorProvider.get();
		NetworkErrorInterceptor networkErrorHandlerInterceptor = this.networkErrorHandlerProvider.get();
		RefreshTokenValidatorInterceptor refreshTokenValidatorInterceptor = this.refreshTokenValidatorProvider.get();
		Interceptor jobTokenInterceptor = this.interceptorProvider.get();
		PassThroughInterceptor domainInterceptor = this.domainInterceptorProvider.get();
		PerimeterXInterceptor perimeterXInterceptor = this.perimeterXInterceptorProvider.get();
		Objects.requireNonNull(module);
		Intrinsics.checkNotNullParameter(cacheResponse, "cacheResponse");
		Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
		Intrinsics.checkNotNullParameter(authenticator, "authenticator");
		Intrinsics.checkNotNullParameter(restHeadersRequestInterceptor, "restHeadersRequestInterceptor");
		Intrinsics.checkNotNullParameter(networkErrorHandlerInterceptor, "networkErrorHandlerInterceptor");
		Intrinsics.checkNotNullParameter(refreshTokenValidatorInterceptor, "refreshTokenValidatorInterceptor");
		Intrinsics.checkNotNullParameter(domainInterceptor, "domainInterceptor");
		Intrinsics.checkNotNullParameter(perimeterXInterceptor, "perimeterXInterceptor");
		// Starting from the base client via newBuilder() keeps its settings and lets OkHttp share
		// its connection pool and dispatcher with this derived client.
		OkHttpClient.Builder builder = okHttpClient.newBuilder();
		// The builder is modified in place, so the returned reference is not needed;
		// jobTokenInterceptor is added as a network interceptor only when non-null.
		module.configureClient(builder, restHeadersRequestInterceptor, refreshTokenValidatorInterceptor, networkErrorHandlerInterceptor, domainInterceptor, perimeterXInterceptor, jobTokenInterceptor);
		// Setting the cache after the interceptors is safe because configureClient does not set or
		// read any cache.
		builder.cache(cacheResponse);
		// OkHttp consults this authenticator on 401 responses; a null request from it stops
		// further attempts.
		builder.authenticator(authenticator);
		OkHttpClient client = builder.build();
		Objects.requireNonNull(client, "Cannot return null from a non-@Nullable @Provides method");
		return client;
	}
}
