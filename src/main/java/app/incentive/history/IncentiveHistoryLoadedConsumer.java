package app.incentive.history;

import com.miroro.sparkdriver.features.incentives.incentiveHistory.IncentiveHistoryPresenter;

import t1.h;

public final class IncentiveHistoryLoadedConsumer<T> implements r1.b.a0.d {
    public final IncentiveHistoryPresenter presenter;

    public IncentiveHistoryLoadedConsumer(IncentiveHistoryPresenter incentiveHistoryPresenter) {
        this.presenter = incentiveHistoryPresenter;
    }

    @Override
    public void accept(Object obj) {
        h unit = (h) obj;
        IncentiveHistoryView incentiveHistoryView = this.presenter.view;
        if (incentiveHistoryView != null) {
            incentiveHistoryView.showHistoryLoaded();
        }
    }
}
