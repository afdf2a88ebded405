/*
 * Holds the OkHttpClient given at construction as an HttpClientProvider; the field is public and
 * reassignable.
 */
package app.analytics.events;

import okhttp3.OkHttpClient;

import anivia.tracker.core.HttpClientProvider;

public class HttpClientConfig implements HttpClientProvider {
    public OkHttpClient okHttpClient;

    public HttpClientConfig(OkHttpClient okHttpClient2) {
        this.okHttpClient = okHttpClient2;
    }
}
