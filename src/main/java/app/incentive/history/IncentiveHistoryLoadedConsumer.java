/*
 * RxJava Consumer of Unit events that asks the presenter's current view to handle a load-more
 * click. When the presenter has no view attached, the event is dropped silently.
 */
package app.incentive.history;

import com.miroro.sparkdriver.features.incentives.incentiveHistory.IncentiveHistoryPresenter;

import kotlin.Unit;

public final class IncentiveHistoryLoadedConsumer<T> implements io.reactivex.functions.Consumer {
    public final IncentiveHistoryPresenter presenter;

    public IncentiveHistoryLoadedConsumer(IncentiveHistoryPresenter incentiveHistoryPresenter) {
        this.presenter = incentiveHistoryPresenter;
    }

    @Override
    public void accept(Object obj) {
        Unit unit = (Unit) obj;
        IncentiveHistoryView incentiveHistoryView = this.presenter.view;
        if (incentiveHistoryView != null) {
            incentiveHistoryView.onLoadMoreClicked();
        }
    }
}
