package app.belnerel.removecontainer;

import com.miroro.swift.belnerel.model.BelnerelTrip;

import app.analytics.events.BelnerelEventTracker;
import r1.b.a0.Consumer;
import t1.m.c.Intrinsics;

public final class RemoveErrorLogger<T> implements Consumer<Throwable> {
	public final RemoveContainerDeps $receiver;
	public final BelnerelTrip $trip;

	public RemoveErrorLogger(RemoveContainerDeps removeContainerDeps, BelnerelTrip belnerelTrip) {
		this.$receiver = removeContainerDeps;
		this.$trip = belnerelTrip;
	}

	@Override
	public void accept(Throwable th) {
		BelnerelEventTracker tripAnalyticsManager = this.$receiver.tripAnalyticsManager;
		Intrinsics.d(th, "it");
		tripAnalyticsManager.trackBelnerelError(th, "Error on Removing orderline", this.$trip);
	}
}
