/*
 * Builds the RefreshTokenApi service by calling build() on the injected RetrofitClientBuilder and
 * creating the interface from the result.
 */
package app.di2;

import java.util.Objects;

import javax.inject.Provider;

import app.network.RefreshTokenApi;
import app.network.RetrofitClientBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class TokenServiceProvider implements Provider {
    public final NetworkModule module;
    public final Provider<RetrofitClientBuilder> restClientProvider;

    public TokenServiceProvider(NetworkModule module1, Provider<RetrofitClientBuilder> provider) {
        this.module = module1;
        this.restClientProvider = provider;
    }

    @Override
    public Object get() {
        NetworkModule  module = this.module;
        // The builder provider runs before the module check, so its get() executes on every call.
        RetrofitClientBuilder retrofitClientBuilder = this.restClientProvider.get();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(retrofitClientBuilder, "restClient");
        Object  service = retrofitClientBuilder.build().create(RefreshTokenApi.class);
        // Throws if create returns null; the message string only labels the failure.
        Intrinsics.checkNotNullExpressionValue(service, "restClient.retrofit.crea\u2026TokenService::class.java)");
        return (RefreshTokenApi) service;
    }
}
