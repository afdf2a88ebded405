package app.network;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sets up a Retrofit builder with the app's call adapter and converters.
 */
public class RetrofitClientBuilder {

  // Retrofit builder instance.
  public Retrofit.Builder retrofitBuilder;

  /**
   * Parametrized constructor.
   *
   * @param gson Gson instance.
   * @param baseUrl Base url of Retrofit client.
   * @param okHttpClient Http client.
   */
  public RetrofitClientBuilder(Gson gson, String baseUrl, OkHttpClient okHttpClient) {
    // Retrofit tries converter factories in registration order and uses the first that handles a
    // type. The Gson factory accepts every type, so EnvelopeConverterFactory must stay before it.
    retrofitBuilder = new Retrofit.Builder();
    // Retrofit rejects a base URL whose path does not end in "/". Relative paths like "api/..."
    // resolve under it.
    retrofitBuilder.baseUrl(baseUrl);
    retrofitBuilder.client(okHttpClient);

    // Call adapter for RxJava return types.
    retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());

    // Envelope converter is registered before the Gson converter.
    retrofitBuilder.addConverterFactory(new EnvelopeConverterFactory());

    // Gson converter last.
    retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
  }

  /**
   * Builds a {@link Retrofit} instance.
   *
   * @return The new {@code Retrofit} instance.
   */
  public Retrofit build() {
    // Each call builds a new Retrofit from the current builder state.
    return retrofitBuilder.build();
  }
}
