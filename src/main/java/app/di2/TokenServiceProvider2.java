/*
 * Injection provider that builds a client from the injected REST client builder and creates an
 * implementation of the RefreshTokenApi interface from it. Each get builds a new client and a new
 * service object.
 */
package app.di2;

import app.network.RefreshTokenApi;
import app.network.RetrofitClientBuilder;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class TokenServiceProvider2 implements Provider {
    public final NetworkModule onboardingModule;
    public final Provider<RetrofitClientBuilder> restClientProvider;

    @Override // javax.inject.Provider
    public Object get() {
        NetworkModule networkModule = this.onboardingModule;
        RetrofitClientBuilder retrofitClientBuilder = this.restClientProvider.get();
        // The module is only null-checked; a null module or null builder throws before any client
        // is built.
        Objects.requireNonNull(networkModule);
        Intrinsics.checkNotNullParameter(retrofitClientBuilder, "restClient");
        Object service = retrofitClientBuilder.build().create(RefreshTokenApi.class);
        Intrinsics.checkNotNullExpressionValue(service, "restClient.retrofit.crea…TokenService::class.java)");
        return (RefreshTokenApi) service;
    }

    public TokenServiceProvider2(NetworkModule networkModule, Provider<RetrofitClientBuilder> provider) {
        this.onboardingModule = networkModule;
        this.restClientProvider = provider;
    }
}
