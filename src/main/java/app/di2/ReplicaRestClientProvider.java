/*
 * Creates a RetrofitClientBuilder for the replica client from injected Gson, Resources and
 * OkHttpClient, with rest_server_url as base URL. Dependencies are fetched first, then
 * null-checked, then combined.
 */
package app.di2;

import android.content.res.Resources;

import com.google.gson.Gson;
import com.miroro.sparkdriver.R;

import java.util.Objects;

import javax.inject.Provider;

import app.network.RetrofitClientBuilder;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;

public final class ReplicaRestClientProvider implements Provider {
    public final NetworkModule module;
    public final Provider<Gson> gsonProvider;
    public final Provider<Resources> resourcesProvider;
    public final Provider<OkHttpClient> okHttpProvider;

    public ReplicaRestClientProvider(NetworkModule module1, Provider<Gson> provider, Provider<Resources> provider2, Provider<OkHttpClient> provider3) {
        this.module = module1;
        this.gsonProvider = provider;
        this.resourcesProvider = provider2;
        this.okHttpProvider = provider3;
    }

    @Override
    public Object get() {
        NetworkModule  module = this.module;
        Gson gson = this.gsonProvider.get();
        Resources resources = this.resourcesProvider.get();
        // The injected client decides interceptors and timeouts for calls made through this
        // builder.
        OkHttpClient okHttpClient = this.okHttpProvider.get();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(resources, "resources");
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        // This yields the same base URL as the main, backup and fallback builders; only
        // orchestrator_rest_server_url differs.
        return new RetrofitClientBuilder(gson, resources.getString(R.string.rest_server_url), okHttpClient);
    }
}
