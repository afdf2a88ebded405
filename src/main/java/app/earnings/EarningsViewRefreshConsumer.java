package app.earnings;

import com.miroro.sparkdriver.features.earning.EarningsPresenter;

import t1.h;

public final class EarningsViewRefreshConsumer<T> implements r1.b.a0.d {
    public final EarningsPresenter presenter;

    public EarningsViewRefreshConsumer(EarningsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        h it = (h) obj;
        EarningsView earningsView = (EarningsView) presenter.view;
        if (earningsView != null) {
            earningsView.refreshTotals();
        }
    }
}
