/*
 * Success consumer that fetchDriverStatus attaches with doOnSuccess. Each DriverGardaViaStatus it
 * receives is saved through the manager's saveDriverStatus, then its toString is passed to the
 * analytics trackOfferStatus call. Modes 0 and 1 run identical steps, and any other mode makes
 * accept throw a NullPointerException. manager is typed Object but is cast to GardaViaManager, so
 * any other type fails with ClassCastException on the first value.
 */
package app.gardavia.slots;

import com.miroro.sparkdriver.data.model.availability.realtime.DriverGardaViaStatus;

import kotlin.jvm.internal.Intrinsics;

public final class GardaViaStatusHandler<T> implements io.reactivex.functions.Consumer {

    public final int mode;
    public final Object manager;

    @Override
    public final void accept(Object obj) {
        switch (mode) {
            case 1:
                GardaViaManager gardaViaManager = (GardaViaManager) this.manager;
                Intrinsics.checkNotNullExpressionValue((DriverGardaViaStatus) obj, "it");
                // Saving comes first, so an exception during the save skips the tracking call.
                gardaViaManager.saveDriverStatus((DriverGardaViaStatus) obj);
                ((GardaViaManager) this.manager).analyticsManager.trackOfferStatus(((DriverGardaViaStatus) obj).toString());
                break;
            case 0:
                GardaViaManager gardaViaManager2 = (GardaViaManager) this.manager;
                Intrinsics.checkNotNullExpressionValue((DriverGardaViaStatus) obj, "it");
                gardaViaManager2.saveDriverStatus((DriverGardaViaStatus) obj);
                ((GardaViaManager) this.manager).analyticsManager.trackOfferStatus(((DriverGardaViaStatus) obj).toString());
                break;
            default:
                throw null;
        }
    }

    public GardaViaStatusHandler(int mode,  Object obj) {
        this.mode = mode;this.manager = obj;
    }
}
