/*
 * Creates a new NetworkErrorInterceptor on each get call from the Gson and ApiMetricsAnalytics
 * instances its two providers return. Nothing is cached, so any sharing comes from how those
 * providers are scoped.
 */
package app.service.error;

import com.google.gson.Gson;

import javax.inject.Provider;

import app.analytics.events.ApiMetricsAnalytics;

public final class NetworkErrorInterceptorFactory implements Provider {

        public final Provider<Gson> gsonProvider;

        public final Provider<ApiMetricsAnalytics> analyticsManagerProvider;

        public NetworkErrorInterceptorFactory(Provider<Gson> gsonProvider, Provider<ApiMetricsAnalytics> analyticsManagerProvider) {
            this.gsonProvider = gsonProvider;
            this.analyticsManagerProvider = analyticsManagerProvider;
        }


    @Override
    public Object get() {
        Gson gson = gsonProvider.get();
        ApiMetricsAnalytics networkAnalyticsManager = analyticsManagerProvider.get();
        return new NetworkErrorInterceptor(gson, networkAnalyticsManager);
    }
}
