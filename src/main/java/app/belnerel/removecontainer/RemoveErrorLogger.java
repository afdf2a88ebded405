/*
 * Error side effect for a removal stream. It reports the throwable to the dependencies' analytics
 * tracker as an error on removing an order line, together with the trip captured at construction.
 * It touches no view.
 */
package app.belnerel.removecontainer;

import com.miroro.swift.belnerel.model.BelnerelTrip;

import app.analytics.events.BelnerelEventTracker;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class RemoveErrorLogger<T> implements Consumer<Throwable> {
	public final RemoveContainerDeps $receiver;
	public final BelnerelTrip $trip;

	public RemoveErrorLogger(RemoveContainerDeps removeContainerDeps, BelnerelTrip belnerelTrip) {
		this.$receiver = removeContainerDeps;
		this.$trip = belnerelTrip;
	}

	@Override
	public void accept(Throwable throwable) {
		BelnerelEventTracker tripAnalyticsManager = this.$receiver.tripAnalyticsManager;
		// A null throwable throws here instead of being tracked.
		Intrinsics.checkNotNullExpressionValue(throwable, "it");
		tripAnalyticsManager.trackBelnerelError(throwable, "Error on Removing orderline", this.$trip);
	}
}
