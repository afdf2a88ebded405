/*
 * Records the emitted trip as the presenter's selectedTrip and then shows its summary. The order
 * matters because showTripSummary reads selectedTrip, not its argument.
 */
package app.belnerel.home;

import com.miroro.swift.belnerel.model.BelnerelTrip;

import io.reactivex.functions.Consumer;

public final class TripSelectionConsumer<T> implements Consumer<BelnerelTrip> {
    public final TripHomePresenter presenter;

    public TripSelectionConsumer(TripHomePresenter tripHomePresenter) {
        this.presenter = tripHomePresenter;
    }

    @Override
    public void accept(BelnerelTrip belnerelTrip) {
        this.presenter.selectedTrip = belnerelTrip;
        this.presenter.value.showTripSummary(belnerelTrip);
    }
}
