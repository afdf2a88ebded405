/*
 * Holds the collaborators and mutable state of an order-details presenter whose view is a
 * DeliveryOrderDetailsView, run through LifecyclePresenter. The constructor takes four
 * dependencies and rejects null for each one. The task, driver, id, header, loaded, item count and
 * total fields start at Java defaults (null, false, 0, 0.0) until something assigns them.
 */
package com.miroro.sparkdriver.features.trips.deliveryDetails.orders;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.Task;

import app.analytics.events.TripEventLogger;
import app.featureflags.FeatureFlags;
import app.trips.deliveryorders.DeliveryOrderDetailsView;
import app.trips.deliveryorders.OrderLinesUseCase;
import app.delivery.summary.freelancer.ContactInfoInteractor;

import kotlin.jvm.internal.Intrinsics;

public final class DeliveryDetailsOrderDetailsPresenter extends LifecyclePresenter<DeliveryOrderDetailsView> {

    public final OrderLinesUseCase interactor;
    public final FeatureFlags featureFlagProvider;
    public final TripEventLogger tripAnalyticsManager;
    public final ContactInfoInteractor commsInteractor;

    public Task task;
    public Driver driver;

    public String taskId;
    public boolean showOrderHeader;
    public String orderId;
    public boolean isLoaded;

    public int itemCount;
    public double totalAmount;

    public DeliveryDetailsOrderDetailsPresenter(
            OrderLinesUseCase interactor,
            FeatureFlags featureFlagProvider,
            ContactInfoInteractor commsInteractor,
            TripEventLogger tripAnalyticsManager
    ) {
        // Each check throws, naming the parameter, if its argument is null, so a null dependency
        // stops construction before any field is assigned.
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        Intrinsics.checkNotNullParameter(featureFlagProvider, "featureFlagProvider");
        Intrinsics.checkNotNullParameter(commsInteractor, "commsInteractor");
        Intrinsics.checkNotNullParameter(tripAnalyticsManager, "tripAnalyticsManager");
        this.interactor = interactor;
        this.featureFlagProvider = featureFlagProvider;
        this.commsInteractor = commsInteractor;
        this.tripAnalyticsManager = tripAnalyticsManager;
    }
}
