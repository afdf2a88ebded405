/*
 * Success callback for a container removal stream. It ignores the emitted string and reports the
 * trip captured at construction to the dependencies' tracker as a "containerRemoved" progress
 * event.
 */
package app.belnerel.removecontainer;

import com.miroro.swift.belnerel.model.BelnerelTrip;

import java.util.Objects;

import app.analytics.events.BelnerelEventTracker;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ContainerRemovedHandler<T> implements Consumer<String> {
	public final RemoveContainerDeps $receiver;
	public final BelnerelTrip $trip;

	public ContainerRemovedHandler(RemoveContainerDeps removeContainerDeps, BelnerelTrip belnerelTrip) {
		this.$receiver = removeContainerDeps;
		this.$trip = belnerelTrip;
	}

	@Override
	public void accept(String str) {
		BelnerelEventTracker tripAnalyticsManager = this.$receiver.tripAnalyticsManager;
		BelnerelTrip belnerelTrip = this.$trip;
		Objects.requireNonNull(tripAnalyticsManager);
		// A null trip throws here, before anything is tracked.
		Intrinsics.checkNotNullParameter(belnerelTrip, "trip");
		tripAnalyticsManager.trackBelnerelProgress(belnerelTrip, "containerRemoved");
	}
}
