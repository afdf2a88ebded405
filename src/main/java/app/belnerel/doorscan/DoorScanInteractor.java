package app.belnerel.doorscan;

import app.trip.status.TripManager;
import kotlin.jvm.internal.Intrinsics;

/**
 * The trip repository that the dock door scan reads the current trip from and moves its status
 * through.
 */
public final class DoorScanInteractor {
    public final TripManager repositoryHolder;

    public DoorScanInteractor(TripManager tripManager) {
        Intrinsics.checkNotNullParameter(tripManager, "repositoryHolder");
        this.repositoryHolder = tripManager;
    }
}
