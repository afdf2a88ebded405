/*
 * Builds the AuthApi service by taking a RetrofitClientBuilder from the injected provider, calling
 * build() on it and creating the interface from the result.
 */
package app.di2;

import java.util.Objects;

import javax.inject.Provider;

import app.network.AuthApi;
import app.network.RetrofitClientBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class ApiServiceProvider implements Provider {
    public final NetworkModule module;
    public final Provider<RetrofitClientBuilder> restClientProvider;

    public ApiServiceProvider(NetworkModule module1, Provider<RetrofitClientBuilder> provider) {
        this.module = module1;
        this.restClientProvider = provider;
    }

    @Override
    public Object get() {
        NetworkModule  module = this.module;
        // The builder is fetched before any check runs, so its provider is always invoked on each
        // get().
        RetrofitClientBuilder retrofitClientBuilder = this.restClientProvider.get();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(retrofitClientBuilder, "restClient");
        Object build = retrofitClientBuilder.build().create(AuthApi.class);
        // Throws if create returns null; the message text only labels the failure.
        Intrinsics.checkNotNullExpressionValue(build, "restClient.retrofit.crea\u2026edApiService::class.java)");
        return (AuthApi) build;
    }
}
