/*
 * Bundles the repository, the driver use case and the analytics manager that the My Zone RxJava
 * steps share. The store fetcher reads the repository, the success handler reads the analytics
 * manager, and the error handler reads both the analytics manager and the driver use case. The
 * constructor rejects null for all three.
 */
package app.myzone;

import app.analytics.events.SessionAnalytics;
import app.driver.DriverUseCase;

import kotlin.jvm.internal.Intrinsics;

public final class MyZoneUseCases {
    public final MyZoneRepository repository;
    public final DriverUseCase driverUseCase;
    public final SessionAnalytics analyticsManager;

    public MyZoneUseCases(MyZoneRepository myZoneRepository, DriverUseCase driverUseCase2, SessionAnalytics myZoneAnalyticsManager) {
        Intrinsics.checkNotNullParameter(myZoneRepository, "myZoneRepository");
        Intrinsics.checkNotNullParameter(driverUseCase2, "driverUseCase");
        Intrinsics.checkNotNullParameter(myZoneAnalyticsManager, "myZoneAnalyticsManager");
        this.repository = myZoneRepository;
        this.driverUseCase = driverUseCase2;
        this.analyticsManager = myZoneAnalyticsManager;
    }
}
