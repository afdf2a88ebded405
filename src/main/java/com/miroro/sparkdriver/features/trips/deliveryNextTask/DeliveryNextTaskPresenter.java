/*
 * Holds what a presenter for a NextTaskView needs: the DeliveryNextTaskDependencies, FeatureFlags
 * and TripEventLogger it is given, two task subjects created up front, and mutable slots for the
 * next task, the current task and the trip. Only the constructor runs here; it checks its
 * arguments and then builds the subjects.
 */
package com.miroro.sparkdriver.features.trips.deliveryNextTask;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

import app.analytics.events.TripEventLogger;
import app.featureflags.FeatureFlags;
import app.trip.deliverynext.DeliveryNextTaskDependencies;
import app.trip.deliverynext.NextTaskView;

import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

public final class DeliveryNextTaskPresenter extends LifecyclePresenter<NextTaskView> {

    public final DeliveryNextTaskDependencies nextTaskInteractor;

    public final FeatureFlags featureFlags;
    public final TripEventLogger tripAnalytics;

    public final PublishSubject<Task> taskSubject;

    public Task nextTask;
    public Task currentTask;
    public Trip trip;

    public PublishSubject<Task> taskUpdates;

    public DeliveryNextTaskPresenter(DeliveryNextTaskDependencies interactor,
                                     FeatureFlags featureFlagProvider,
                                     TripEventLogger tripAnalyticsManager) {
        // Each argument is checked before any field is set, so a null dependency fails
        // construction at once rather than on first use.
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        Intrinsics.checkNotNullParameter(featureFlagProvider, "featureFlagProvider");
        Intrinsics.checkNotNullParameter(tripAnalyticsManager, "tripAnalyticsManager");
        nextTaskInteractor = interactor;
        featureFlags = featureFlagProvider;
        tripAnalytics = tripAnalyticsManager;

        // Both subjects exist from construction on, so code can subscribe at any time; being
        // PublishSubjects, they pass on only the tasks emitted after a subscriber attaches.
        taskSubject = PublishSubject.create();

        taskUpdates = PublishSubject.create();

    }


}
