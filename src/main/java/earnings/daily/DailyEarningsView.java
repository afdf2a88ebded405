/*
 * Declares what the daily earnings screen offers its presenter. It shows the currency, the daily
 * detail and a list of flexible-adapter items, and switches between empty, error and loading
 * states. It also keeps the callback contract inherited from BooleanCallback.
 */
package earnings.daily;

import com.miroro.sparkdriver.data.model.earning.TripAndCurrency;
import com.miroro.sparkdriver.data.model.earnings.DailyEarning;

import java.util.List;

import app.callbacks.BooleanCallback;

public interface DailyEarningsView extends BooleanCallback {
    void showCurrency(TripAndCurrency tripAndCurrency);

    void showDailyDetail(DailyEarning dailyEarning);

    void showDailyList(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> items);

    void showEmptyState();

    void showError();

    void showLoading();
}
