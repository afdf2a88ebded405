/*
 * Creates the main RetrofitClientBuilder from injected Gson, Resources and OkHttpClient, with
 * rest_server_url as its base URL. Inputs are fetched first, then checked for null, then combined;
 * a null input throws before construction.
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

public final class MainRestClientProvider implements Provider {
    public final NetworkModule module;
    public final Provider<Gson> gsonProvider;
    public final Provider<Resources> resourcesProvider;
    public final Provider<OkHttpClient> okHttpProvider;

    public MainRestClientProvider(NetworkModule module1, Provider<Gson> provider, Provider<Resources> provider2, Provider<OkHttpClient> provider3) {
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
        // The injected client is used as given, so its interceptors and timeouts apply to every
        // service created from this builder.
        OkHttpClient okHttpClient = this.okHttpProvider.get();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(resources, "resources");
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        // The resource string is read on each get(), so a configuration change in resources is
        // picked up by the next builder created.
        return new RetrofitClientBuilder(gson, resources.getString(R.string.rest_server_url), okHttpClient);
    }
}
