/*
 * Holds the DriverApi that availability calls go through, and rejects a null one at construction.
 * It defines no calls of its own.
 */
package q.a.a.b.f.availabilityservice;

import app.network.DriverApi;

import kotlin.jvm.internal.Intrinsics;

public final class AvailabilityService {

    public final DriverApi apiService;

    public AvailabilityService(final DriverApi apiService) {
        super();
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
    }
}
