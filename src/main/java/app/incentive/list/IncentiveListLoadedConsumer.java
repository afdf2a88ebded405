package app.incentive.list;

import com.miroro.sparkdriver.features.incentives.incentiveList.IncentiveListPresenter;

import t1.h;

public final class IncentiveListLoadedConsumer<T> implements r1.b.a0.d {
    public final IncentiveListPresenter presenter;

    public IncentiveListLoadedConsumer(IncentiveListPresenter incentiveListPresenter) {
        this.presenter = incentiveListPresenter;
    }

    @Override
    public void accept(Object obj) {
        h unit = (h) obj;
        IncentiveListView incentiveListView = this.presenter.view;
        if (incentiveListView != null) {
            incentiveListView.showError();
        }
    }
}
