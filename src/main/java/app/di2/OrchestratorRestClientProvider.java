/*
 * Creates a RetrofitClientBuilder for the orchestrator endpoint from injected Gson, Resources and
 * OkHttpClient. Inputs are fetched, null-checked and then combined; any null input throws before
 * the builder exists.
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

public final class OrchestratorRestClientProvider implements Provider {
    public final NetworkModule module;
    public final Provider<Gson> gsonProvider;
    public final Provider<Resources> resourcesProvider;
    public final Provider<OkHttpClient> okHttpProvider;

    public OrchestratorRestClientProvider(NetworkModule module1, Provider<Gson> provider, Provider<Resources> provider2, Provider<OkHttpClient> provider3) {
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
        // The same client provider type as the other builders is used, so requests share whatever
        // interceptors that client carries.
        OkHttpClient okHttpClient = this.okHttpProvider.get();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(resources, "resources");
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        // This is the only builder reading orchestrator_rest_server_url; the main, backup,
        // fallback and replica builders all read rest_server_url.
        return new RetrofitClientBuilder(gson, resources.getString(R.string.orchestrator_rest_server_url), okHttpClient);
    }
}
