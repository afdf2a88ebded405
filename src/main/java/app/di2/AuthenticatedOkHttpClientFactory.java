/*
 * Builds the OkHttpClient that authenticates with JobTokenAuthenticator and sets no cache of its
 * own. get() pulls one instance from each of the seven providers and null-checks all but the
 * network interceptor. It then derives a builder from the base client and lets
 * NetworkModule.configureClient install timeouts and interceptors. Finally it attaches the
 * authenticator and builds a new client. Unlike the caching factories it passes null as
 * configureClient's sixth argument, so that optional interceptor is left out of this chain.
 */
package app.di2;

import java.util.Objects;

import javax.inject.Provider;

import app.network.ApiHeaderInterceptor;
import app.network.PassThroughInterceptor;
import app.network.RefreshTokenValidatorInterceptor;
import app.network.auth.JobTokenAuthenticator;
import app.service.error.NetworkErrorInterceptor;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import kotlin.jvm.internal.Intrinsics;

public final class AuthenticatedOkHttpClientFactory implements Provider {
	public final NetworkModule module;
	public final Provider<OkHttpClient> okHttpClientProvider;
	public final Provider<JobTokenAuthenticator> failsafeAuthenticatorProvider;
	public final Provider<ApiHeaderInterceptor> restHeadersInterceptorProvider;
	public final Provider<NetworkErrorInterceptor> networkErrorHandlerProvider;
	public final Provider<RefreshTokenValidatorInterceptor> refreshTokenValidatorProvider;
	/**
	 * Supplies the interceptor that configureClient registers as a network interceptor; it is not
	 * null-checked here, and configureClient simply skips it when it is null.
	 */
	public final Provider<Interceptor> interceptorProvider;
	public final Provider<PassThroughInterceptor> domainInterceptorProvider;

	public AuthenticatedOkHttpClientFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<JobTokenAuthenticator> failsafeAuthenticatorProvider, Provider<ApiHeaderInterceptor> restHeadersInterceptorProvider, Provider<NetworkErrorInterceptor> networkErrorHandlerProvider, Provider<RefreshTokenValidatorInterceptor> refreshTokenValidatorProvider, Provider<Interceptor> interceptorProvider, Provider<PassThroughInterceptor> domainInterceptorProvider) {
		this.module = module;
		this.okHttpClientProvider = okHttpClientProvider;
		this.failsafeAuthenticatorProvider = failsafeAuthenticatorProvider;
		this.restHeadersInterceptorProvider = restHeadersInterceptorProvider;
		this.networkErrorHandlerProvider = networkErrorHandlerProvider;
		this.refreshTokenValidatorProvider = refreshTokenValidatorProvider;
		this.interceptorProvider = interceptorProvider;
		this.domainInterceptorProvider = domainInterceptorProvider;
	}

	@Override
	public Object get() {
		NetworkModule module = this.module;
		OkHttpClient okHttpClient = this.okHttpClientProvider.get();
		JobTokenAuthenticator failsafeAuthenticator = this.failsafeAuthenticatorProvider.get();
		ApiHeaderInterceptor restHeadersRequestInterceptor = this.restHeadersInterceptorProvider.get();
		NetworkErrorInterceptor networkErrorHandlerInterceptor = this.networkErrorHandlerProvider.get();
		RefreshTokenValidatorInterceptor refreshTokenValidatorInterceptor = this.refreshTokenValidatorProvider.get();
		// Every provider is resolved before any null check runs, so a provider that throws stops
		// construction before the checks below.
		Interceptor jobTokenInterceptor = this.interceptorProvider.get();
		PassThroughInterceptor domainInterceptor = this.domainInterceptorProvider.get();
		Objects.requireNonNull(module);
		Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
		Intrinsics.checkNotNullParameter(failsafeAuthenticator, "failsafeAuthenticator");
		Intrinsics.checkNotNullParameter(restHeadersRequestInterceptor, "restHeadersRequestInterceptor");
		Intrinsics.checkNotNullParameter(networkErrorHandlerInterceptor, "networkErrorHandlerInterceptor");
		Intrinsics.checkNotNullParameter(refreshTokenValidatorInterceptor, "refreshTokenValidatorInterceptor");
		Intrinsics.checkNotNullParameter(domainInterceptor, "domainInterceptor");
		// newBuilder() starts from the base client's settings, and OkHttp lets the derived client
		// share the base client's connection pool and dispatcher rather than creating its own.
		OkHttpClient.Builder builder = okHttpClient.newBuilder();
		// configureClient mutates and returns this same builder, so its result can be ignored;
		// with null in the sixth slot the chain holds five application interceptors.
		module.configureClient(builder, restHeadersRequestInterceptor, refreshTokenValidatorInterceptor, networkErrorHandlerInterceptor, domainInterceptor, null, jobTokenInterceptor);
		// OkHttp asks the authenticator for a new request when a response comes back 401;
		// returning null from it gives up and hands the 401 to the caller.
		builder.authenticator(failsafeAuthenticator);
		OkHttpClient client = builder.build();
		Objects.requireNonNull(client, "Cannot return null from a non-@Nullable @Provides method");
		return client;
	}
}
