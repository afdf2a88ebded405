/*
 * Stores the selected reason index on the presenter and updates the view. A non-negative index
 * also reveals e-mail support, and showProgress runs in every case.
 */
package app.canceltrip;

import com.miroro.sparkdriver.features.help.CancelTripPresenter;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class TripReasonCountConsumer<T> implements Consumer {
    public final CancelTripPresenter presenter;

    public TripReasonCountConsumer(CancelTripPresenter cancelTripPresenter) {
        this.presenter = cancelTripPresenter;
    }

    @Override // Consumer
    public final void accept(Object o) {
        Integer selectedIndex = (Integer) o;
        CancelTripPresenter cancelTripPresenter = this.presenter;
        Intrinsics.checkNotNullExpressionValue(selectedIndex, "it");
        cancelTripPresenter.selectedIndex = selectedIndex.intValue();
        // A negative index such as -1 is still stored but skips showEmailSupport.
        if (selectedIndex.intValue() >= 0) {
            CancelTripView cancelTripView = this.presenter.view;
            if (cancelTripView != null) {
                cancelTripView.showEmailSupport();
            }
        }
        CancelTripView cancelTripView2 = this.presenter.view;
        if (cancelTripView2 != null) {
            cancelTripView2.showProgress();
        }
    }
}
