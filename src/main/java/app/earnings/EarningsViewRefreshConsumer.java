/*
 * Refreshes the earnings view's totals each time a Unit arrives from an Rx stream. The presenter's
 * view is read on each call, and the call is skipped while that view is null.
 */
package app.earnings;

import com.miroro.sparkdriver.features.earning.EarningsPresenter;

import kotlin.Unit;

public final class EarningsViewRefreshConsumer<T> implements io.reactivex.functions.Consumer {
    public final EarningsPresenter presenter;

    public EarningsViewRefreshConsumer(EarningsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        Unit it = (Unit) obj;
        EarningsView earningsView = presenter.view;
        if (earningsView != null) {
            earningsView.refreshTotals();
        }
    }
}
