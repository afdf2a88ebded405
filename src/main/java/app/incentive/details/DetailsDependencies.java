package app.incentive.details;

import app.analytics.events.IncentiveTracker;
import app.incentive.data.IncentiveRepository;

import kotlin.jvm.internal.Intrinsics;

/**
 * Bundles the repository and tracker for the details consumers, which read the analytics field
 * directly.
 */
public final class DetailsDependencies {

    public final IncentiveRepository repository;

    public final IncentiveTracker analytics;

    public DetailsDependencies(IncentiveRepository incentiveRepository, IncentiveTracker incentiveTracker) {
        Intrinsics.checkNotNullParameter(incentiveRepository, "incentiveRepository");
        Intrinsics.checkNotNullParameter(incentiveTracker, "analyticsManager");
        this.repository = incentiveRepository;
        this.analytics = incentiveTracker;
    }
}
