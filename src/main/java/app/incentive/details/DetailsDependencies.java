package app.incentive.details;

import app.analytics.events.IncentiveTracker;
import app.incentive.data.IncentiveRepository;

import t1.m.c.Intrinsics;

/**
 * Bundles the repository and tracker for the details consumers, which read the analytics field
 * directly.
 */
public final class DetailsDependencies {

    public final IncentiveRepository repository;

    public final IncentiveTracker analytics;

    public DetailsDependencies(IncentiveRepository incentiveRepository, IncentiveTracker incentiveTracker) {
        Intrinsics.e(incentiveRepository, "incentiveRepository");
        Intrinsics.e(incentiveTracker, "analyticsManager");
        this.repository = incentiveRepository;
        this.analytics = incentiveTracker;
    }
}
