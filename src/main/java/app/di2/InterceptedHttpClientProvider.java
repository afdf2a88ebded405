/*
 * Derives an OkHttpClient that carries the shared interceptor set but no cache. The injected base
 * client's newBuilder() is passed to NetworkModule.configureClient together with the header,
 * error, pass-through, perimeter and extra interceptors, and the result is built directly.
 * CachedHttpClientProvider follows the same steps and adds a Cache afterwards, so the two clients
 * differ only in caching.
 */
package app.di2;

import java.util.Objects;

import javax.inject.Provider;

import app.network.ApiHeaderInterceptor;
import app.network.PassThroughInterceptor;
import app.network.PerimeterXInterceptor;
import app.service.error.NetworkErrorInterceptor;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class InterceptedHttpClientProvider implements Provider {
    public final NetworkModule module;
    public final Provider<OkHttpClient> okHttpProvider;
    public final Provider<ApiHeaderInterceptor> headersInterceptorProvider;
    public final Provider<NetworkErrorInterceptor> errorHandlerProvider;
    public final Provider<PerimeterXInterceptor> perimeterProvider;
    /**
     * This Interceptor is the only dependency not null-checked before being handed to
     * configureClient.
     */
    public final Provider<Interceptor> interceptorProvider;
    public final Provider<PassThroughInterceptor> domainProvider;

    public InterceptedHttpClientProvider(NetworkModule module1, Provider<OkHttpClient> provider, Provider<ApiHeaderInterceptor> provider2, Provider<NetworkErrorInterceptor> provider3, Provider<PerimeterXInterceptor> provider4, Provider<Interceptor> provider5, Provider<PassThroughInterceptor> provider6) {
        this.module = module1;
        this.okHttpProvider = provider;
        this.headersInterceptorProvider = provider2;
        this.errorHandlerProvider = provider3;
        this.perimeterProvider = provider4;
        this.interceptorProvider = provider5;
        this.domainProvider = provider6;
    }

    @Override
    public Object get() {
        NetworkModule  module = this.module;
        // All six providers are called before any check runs, so each one's get() executes on
        // every call.
        OkHttpClient okHttpClient = this.okHttpProvider.get();
        ApiHeaderInterceptor apiHeaderInterceptor = this.headersInterceptorProvider.get();
        NetworkErrorInterceptor networkErrorInterceptor = this.errorHandlerProvider.get();
        PerimeterXInterceptor perimeterXInterceptor = this.perimeterProvider.get();
        Interceptor interceptor = this.interceptorProvider.get();
        PassThroughInterceptor passThroughInterceptor = this.domainProvider.get();
        Objects.requireNonNull(module);
        // Each check throws naming the listed parameter when its value is null; checks run in the
        // order shown, so the first null found is the one reported.
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        Intrinsics.checkNotNullParameter(apiHeaderInterceptor, "restHeadersRequestInterceptor");
        Intrinsics.checkNotNullParameter(networkErrorInterceptor, "networkErrorHandlerInterceptor");
        Intrinsics.checkNotNullParameter(perimeterXInterceptor, "perimeterXInterceptor");
        Intrinsics.checkNotNullParameter(passThroughInterceptor, "domainInterceptor");
        // newBuilder() copies the base client's configuration into a fresh builder, leaving the
        // injected client untouched for its other users.
        OkHttpClient.Builder newBuilder = okHttpClient.newBuilder();

        // Passes null as the third argument, matching the call in CachedHttpClientProvider;
        // configureClient's parameter order fixes where each interceptor goes.
        module.configureClient(newBuilder, apiHeaderInterceptor, null, networkErrorInterceptor, passThroughInterceptor, perimeterXInterceptor, interceptor);

        OkHttpClient build = newBuilder.build();
        // Each get() builds a new client instance; OkHttp's build() never returns null, so this
        // only satisfies the provider contract.
        Objects.requireNonNull(build, "Cannot return null from a non-@Nullable @Provides method");

        return build;
    }
}
