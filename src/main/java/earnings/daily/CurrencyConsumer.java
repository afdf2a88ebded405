/*
 * Forwards each TripAndCurrency emitted by an Rx stream to the daily earnings view for display.
 * The view is read from the presenter for each item, and the item is dropped while the view is
 * null.
 */
package earnings.daily;

import com.miroro.sparkdriver.data.model.earning.TripAndCurrency;
import com.miroro.sparkdriver.features.earning.dailyEarning.DailyEarningsPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class CurrencyConsumer<T> implements io.reactivex.functions.Consumer {
    public final DailyEarningsPresenter presenter;

    public CurrencyConsumer(DailyEarningsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        TripAndCurrency tripAndCurrency = (TripAndCurrency) obj;
        DailyEarningsView dailyEarningsView = presenter.view;
        if (dailyEarningsView != null) {
            // A null item fails this check and never reaches the view.
            Intrinsics.checkNotNullExpressionValue(tripAndCurrency, "it");
            dailyEarningsView.showCurrency(tripAndCurrency);
        }
    }
}
