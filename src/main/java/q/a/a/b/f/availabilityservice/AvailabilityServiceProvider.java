/*
 * A javax.inject Provider that wraps the DriverApi from apiServiceProvider in a new
 * AvailabilityService on every get call, fetching the api at that moment rather than at
 * construction.
 */
package q.a.a.b.f.availabilityservice;

import javax.inject.Provider;

import app.network.DriverApi;

public final class AvailabilityServiceProvider implements Provider<AvailabilityService> {
    @Override
    public AvailabilityService get() {
        return new AvailabilityService(apiServiceProvider.get());
    }

    public AvailabilityServiceProvider(final Provider<DriverApi> apiServiceProvider) {
        super();
        this.apiServiceProvider = apiServiceProvider;
    }

    public final Provider<DriverApi> apiServiceProvider;
}
