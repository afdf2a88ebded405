/*
 * Builds the OkHttpClient that caches responses and authenticates with SplashTokenAuthenticator.
 * get() resolves all nine dependencies and null-checks every one except the network interceptor.
 * It derives a builder from the base client and has NetworkModule.configureClient add timeouts and
 * interceptors, including the optional sixth one. It then sets the cache from cacheProvider and
 * the authenticator. Each call builds a new client object; whether callers share it depends on how
 * the provider is used.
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

public final class CachingClientFactory implements Provider {
	public final NetworkModule module;
	/**
	 * Supplies the okhttp3.Cache attached after configureClient; the authenticated factory sets no
	 * cache, so only clients from the caching factories store responses.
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
	 * Supplies the interceptor passed as configureClient's sixth argument; the authenticated
	 * factory passes null there, so this interceptor is what separates the two chains.
	 */
	public final Provider<PerimeterXInterceptor> perimeterXInterceptorProvider;

	public CachingClientFactory(NetworkModule module, Provider<Cache> cacheProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<SplashTokenAuthenticator> authenticatorProvider, Provider<ApiHeaderInterceptor> restHeadersInterceptorProvider, Provider<NetworkErrorInterceptor> networkErrorHandlerProvider, Provider<RefreshTokenValidatorInterceptor> refreshTokenValidatorProvider, Provider<Interceptor> interceptorProvider, Provider<PassThroughInterceptor> domainInterceptorProvider, Provider<PerimeterXInterceptor> perimeterXInterceptorProvider) {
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
		// The derived builder copies the base client's settings and, in OkHttp, reuses its
		// connection pool and dispatcher, so these clients share connections with it.
		OkHttpClient.Builder builder = okHttpClient.newBuilder();
		// With a non-null sixth argument the chain holds six application interceptors, this one
		// last after the domain interceptor; jobTokenInterceptor becomes a network interceptor
		// only if it is non-null.
		module.configureClient(builder, restHeadersRequestInterceptor, refreshTokenValidatorInterceptor, networkErrorHandlerInterceptor, domainInterceptor, perimeterXInterceptor, jobTokenInterceptor);
		// configureClient never touches caching, so setting the cache after it is
		// order-independent; OkHttp then serves stored responses only when the HTTP caching
		// headers allow it.
		builder.cache(cacheResponse);
		// On a 401 response OkHttp asks this authenticator for a retried request; a null return
		// ends the retry and passes the 401 on.
		builder.authenticator(authenticator);
		OkHttpClient client = builder.build();
		Objects.requireNonNull(client, "Cannot return null from a non-@Nullable @Provides method");
		return client;
	}
}
