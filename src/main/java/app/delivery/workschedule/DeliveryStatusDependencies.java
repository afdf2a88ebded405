/*
 * Groups the network API, the analytics helper and the status repository that the upload chain
 * reads through its dependencies field. The constructor checks all three for null before storing
 * them, so readers need no further checks.
 */
package app.delivery.workschedule;

import app.network.DriverApi;

import kotlin.jvm.internal.Intrinsics;

public final class DeliveryStatusDependencies {
    public final DriverApi apiService;
    public final DeliveryStatusAnalytics analytics;
    public final DeliveryStatusRepository repository;

    public DeliveryStatusDependencies(DriverApi driverApi, DeliveryStatusAnalytics deliveryStatusAnalytics, DeliveryStatusRepository deliveryStatusRepository) {
        Intrinsics.checkNotNullParameter(driverApi, "apiService");
        Intrinsics.checkNotNullParameter(deliveryStatusAnalytics, "analytics");
        Intrinsics.checkNotNullParameter(deliveryStatusRepository, "deliveryStatusRepository");
        this.apiService = driverApi;
        this.analytics = deliveryStatusAnalytics;
        this.repository = deliveryStatusRepository;
    }
}
