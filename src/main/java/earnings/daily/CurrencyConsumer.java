package earnings.daily;

import com.miroro.sparkdriver.data.model.earning.TripAndCurrency;
import com.miroro.sparkdriver.features.earning.dailyEarning.DailyEarningsPresenter;

import t1.m.c.k;

public final class CurrencyConsumer<T> implements r1.b.a0.d {
    public final DailyEarningsPresenter presenter;

    public CurrencyConsumer(DailyEarningsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        TripAndCurrency tripAndCurrency = (TripAndCurrency) obj;
        DailyEarningsView dailyEarningsView = (DailyEarningsView) presenter.view;
        if (dailyEarningsView != null) {
            k.d(tripAndCurrency, "it");
            dailyEarningsView.showCurrency(tripAndCurrency);
        }
    }
}
