/*
 * Derives an OkHttpClient with a response cache from an injected base client. The base client's
 * newBuilder() starts the configuration, NetworkModule.configureClient adds the header, error,
 * pass-through, perimeter and extra interceptors, and only then is the injected Cache attached
 * before the client is built. The base client itself stays unchanged, since OkHttp clients are
 * immutable and newBuilder() returns a separate builder.
 */
package app.di2;

import java.util.Objects;

import javax.inject.Provider;

import app.network.ApiHeaderInterceptor;
import app.network.PassThroughInterceptor;
import app.network.PerimeterXInterceptor;
import app.service.error.NetworkErrorInterceptor;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class CachedHttpClientProvider implements Provider {
    public final NetworkModule module;
    /**
     * Supplies the Cache attached to the derived client after interceptor setup.
     */
    public final Provider<Cache> cacheProvider;
    public final Provider<OkHttpClient> okHttpProvider;
    public final Provider<ApiHeaderInterceptor> headersInterceptorProvider;
    public final Provider<NetworkErrorInterceptor> errorHandlerProvider;
    public final Provider<PerimeterXInterceptor> perimeterProvider;
    /**
     * Unlike the other interceptors, this one is not null-checked before it reaches
     * configureClient.
     */
    public final Provider<Interceptor> interceptorProvider;
    public final Provider<PassThroughInterceptor> domainProvider;

    public CachedHttpClientProvider(NetworkModule module1, Provider<Cache> provider, Provider<OkHttpClient> provider2, Provider<ApiHeaderInterceptor> provider3, Provider<NetworkErrorInterceptor> provider4, Provider<PerimeterXInterceptor> provider5, Provider<Interceptor> provider6, Provider<PassThroughInterceptor> provider7) {
        this.module = module1;
        this.cacheProvider = provider;
        this.okHttpProvider = provider2;
        this.headersInterceptorProvider = provider3;
        this.errorHandlerProvider = provider4;
        this.perimeterProvider = provider5;
        this.interceptorProvider = provider6;
        this.domainProvider = provider7;
    }

    @Override
    public Object get() {
        NetworkModule  module = this.module;
        // Every dependency is taken from its provider before any check, so all seven providers run
        // on each call.
        Cache cache = this.cacheProvider.get();
        OkHttpClient okHttpClient = this.okHttpProvider.get();
        ApiHeaderInterceptor apiHeaderInterceptor = this.headersInterceptorProvider.get();
        NetworkErrorInterceptor networkErrorInterceptor = this.errorHandlerProvider.get();
        PerimeterXInterceptor perimeterXInterceptor = this.perimeterProvider.get();
        Interceptor interceptor = this.interceptorProvider.get();
        PassThroughInterceptor passThroughInterceptor = this.domainProvider.get();
        Objects.requireNonNull(module);
        // Each named check throws with that parameter name when its value is null; the plain
        // Interceptor is skipped.
        Intrinsics.checkNotNullParameter(cache, "cacheResponse");
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        Intrinsics.checkNotNullParameter(apiHeaderInterceptor, "restHeadersRequestInterceptor");
        Intrinsics.checkNotNullParameter(networkErrorInterceptor, "networkErrorHandlerInterceptor");
        Intrinsics.checkNotNullParameter(perimeterXInterceptor, "perimeterXInterceptor");
        Intrinsics.checkNotNullParameter(passThroughInterceptor, "domainInterceptor");
        // Starting from newBuilder() keeps the base client's settings, such as connection pool and
        // timeouts, and lets this client differ without touching the shared base.
        OkHttpClient.Builder builder = okHttpClient.newBuilder();
        // The third argument is always null here, as it is in InterceptedHttpClientProvider; the
        // argument order must match configureClient's parameter order exactly.
        module.configureClient(builder, apiHeaderInterceptor, null, networkErrorInterceptor, passThroughInterceptor, perimeterXInterceptor, interceptor);
        // Setting the cache after configureClient means this Cache is the one the built client
        // uses, even if the builder already held another.
        builder.cache(cache);
        OkHttpClient build = builder.build();
        // Builds and returns a new client each call; OkHttp's build() does not return null, so
        // this check only guards the provider contract.
        Objects.requireNonNull(build, "Cannot return null from a non-@Nullable @Provides method");

        return build;
    }
}
