/*
 * Derives an OkHttpClient from the injected base client with connect, read and write timeouts each
 * set to 30 seconds, leaving the base client unchanged.
 */
package app.di2;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class TimeoutHttpClientProvider implements Provider {
    public final SecurePrefsFactory module;
    public final Provider<OkHttpClient> okHttpProvider;

    public TimeoutHttpClientProvider(SecurePrefsFactory module1, Provider<OkHttpClient> provider) {
        this.module = module1;
        this.okHttpProvider = provider;
    }

    @Override
    public Object get() {
        OkHttpClient okHttpClient;
        SecurePrefsFactory  module = this.module;
        OkHttpClient okHttpClient2 = this.okHttpProvider.get();
        Objects.requireNonNull(module);
        TimeUnit seconds = TimeUnit.SECONDS;
        // For example, a server that sends nothing for 31 seconds during a read causes that read
        // to fail, while the base client keeps its own timeouts.
        OkHttpClient build = okHttpClient2.newBuilder().connectTimeout(30, seconds).readTimeout(30, seconds).writeTimeout(30, seconds).build();
        okHttpClient = build;
        // build() always returns a client, so this check only enforces the provider contract.
        Objects.requireNonNull(okHttpClient, "Cannot return null from a non-@Nullable @Provides method");
        return okHttpClient;
    }
}
