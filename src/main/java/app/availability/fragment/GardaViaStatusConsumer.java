/*
 * Rx consumer that hands each received driver status to the presenter's slots manager to be saved.
 * Unlike the view-facing consumers here, it checks for no attached view, so statuses are saved
 * whether or not a view is attached.
 */
package app.availability.fragment;

import com.miroro.sparkdriver.data.model.availability.realtime.DriverGardaViaStatus;
import com.miroro.sparkdriver.features.availability.AvailabilityPresenter;

import app.gardavia.slots.GardaViaManager;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class GardaViaStatusConsumer<T>
implements Consumer {
    public final AvailabilityPresenter presenter;

    public GardaViaStatusConsumer(AvailabilityPresenter availabilityPresenter) {
        this.presenter = availabilityPresenter;
    }

    @Override
    public void accept(Object o) {
        DriverGardaViaStatus driverGardaViaStatus = (DriverGardaViaStatus) o;
        GardaViaManager gardaViaManager = this.presenter.gardaViaSlotsInteractor;
        // A null status throws here before saveDriverStatus is called, though the manager has
        // already been read.
        Intrinsics.checkNotNullExpressionValue(driverGardaViaStatus, "it");
        gardaViaManager.saveDriverStatus(driverGardaViaStatus);
    }
}
