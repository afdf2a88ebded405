/*
 * RxJava Consumer of Unit events that asks the presenter's current view to handle a load-more
 * click; with no view attached, the event is dropped.
 */
package app.incentive.list;

import com.miroro.sparkdriver.features.incentives.incentiveList.IncentiveListPresenter;

import kotlin.Unit;

public final class IncentiveListLoadedConsumer<T> implements io.reactivex.functions.Consumer {
    public final IncentiveListPresenter presenter;

    public IncentiveListLoadedConsumer(IncentiveListPresenter incentiveListPresenter) {
        this.presenter = incentiveListPresenter;
    }

    @Override
    public void accept(Object obj) {
        Unit unit = (Unit) obj;
        IncentiveListView incentiveListView = this.presenter.view;
        if (incentiveListView != null) {
            incentiveListView.onLoadMoreClicked();
        }
    }
}
