/*
 * Wraps a TripStore for passing around, rejecting a null store at construction with Kotlin's
 * parameter check.
 */
package app.barcode.scan;

import app.belnerel.storage.TripStore;
import kotlin.jvm.internal.Intrinsics;

public final class TripRepositoryHolder {
    public final TripStore repository;

    public TripRepositoryHolder(TripStore tripStore) {
        Intrinsics.checkNotNullParameter(tripStore, "tripRepository");
        this.repository = tripStore;
    }
}
