/*
 * Holder for the two collaborators that the removal callbacks share: the trip manager, kept as
 * tripRepository, and the event tracker, kept as tripAnalyticsManager. The constructor rejects
 * null for either.
 */
package app.belnerel.removecontainer;

import app.analytics.events.BelnerelEventTracker;
import app.trip.status.TripManager;
import kotlin.jvm.internal.Intrinsics;

public final class RemoveContainerDeps {
	public final BelnerelEventTracker tripAnalyticsManager;
	public final TripManager tripRepository;

	public RemoveContainerDeps(TripManager tripManager, BelnerelEventTracker belnerelEventTracker) {
		Intrinsics.checkNotNullParameter(tripManager, "tripRepository");
		Intrinsics.checkNotNullParameter(belnerelEventTracker, "tripAnalyticsManager");
		this.tripRepository = tripManager;
		this.tripAnalyticsManager = belnerelEventTracker;
	}
}
