/*
 * Holds an AuthApi client and a TripTracker as public final fields for other classes to use, and
 * adds no behaviour of its own.
 */
package login.unauthenticated;

import app.analytics.events.TripTracker;
import app.network.AuthApi;

import kotlin.jvm.internal.Intrinsics;

public final class UnauthenticatedRepository {
    public final AuthApi unauthenticatedApiService;
    public final TripTracker perimeterXAnalyticsManager;

    public UnauthenticatedRepository(
        AuthApi unauthenticatedApiService,
        TripTracker perimeterXAnalyticsManager
    ) {
        // Both arguments are null-checked up front, so a missing dependency fails at construction.
        Intrinsics.checkNotNullParameter(unauthenticatedApiService, "unauthenticatedApiService");
        Intrinsics.checkNotNullParameter(perimeterXAnalyticsManager, "perimeterXAnalyticsManager");

        this.unauthenticatedApiService = unauthenticatedApiService;
        this.perimeterXAnalyticsManager = perimeterXAnalyticsManager;
    }
}
