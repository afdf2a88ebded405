/*
 * Shows the daily earnings loading state when a Boolean arrives from an Rx stream. The view is
 * looked up on the presenter for each item, and nothing happens while it is null.
 */
package earnings.daily;

import com.miroro.sparkdriver.features.earning.dailyEarning.DailyEarningsPresenter;

public final class DailyEarningsLoadingConsumer<T> implements io.reactivex.functions.Consumer {
    public final DailyEarningsPresenter presenter;

    public DailyEarningsLoadingConsumer(DailyEarningsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        Boolean bool = (Boolean) obj;
        DailyEarningsView dailyEarningsView = presenter.view;
        if (dailyEarningsView != null) {
            dailyEarningsView.showLoading();
        }
    }
}
