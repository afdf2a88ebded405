/*
 * Receives a newly selected row index and stores it in the presenter's selectedIndex. It then asks
 * the view to show loading and then to report the data as loaded. ParkingNumberItem reads
 * selectedIndex at bind time to decide which radio button is checked.
 */
package app.parking.baynumber;

import com.miroro.sparkdriver.features.parkingBayNumber.ParkingNumberPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class ParkingNumberChangeConsumer<T> implements io.reactivex.functions.Consumer {
    public final ParkingNumberPresenter $presenter;

    public ParkingNumberChangeConsumer(ParkingNumberPresenter parkingNumberPresenter) {
        this.$presenter = parkingNumberPresenter;
    }

    @Override
    public void accept(Object obj) {
        Integer selectedIndex = (Integer) obj;
        ParkingNumberPresenter parkingNumberPresenter = this.$presenter;
        // The index must be non-null. A null emission fails this check before selectedIndex
        // changes.
        Intrinsics.checkNotNullExpressionValue(selectedIndex, "it");
        parkingNumberPresenter.selectedIndex = selectedIndex.intValue();
        ParkingNumberView view = parkingNumberPresenter.view;
        // The view may be absent, and it is rechecked before each call.
        if (view != null) {
            view.showLoading();
        }
        ParkingNumberView view2 = parkingNumberPresenter.view;
        if (view2 != null) {
            view2.onDataLoaded();
        }
    }
}
