/*
 * Pull-to-refresh listener that asks the fragment's presenter to reload trips, passing
 * forceRefresh true and isSwipeRefresh false.
 */
package app.belnerel.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BelnerelHomeFragment view;

    public RefreshListener(BelnerelHomeFragment belnerelHomeFragment) {
        this.view = belnerelHomeFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        TripHomePresenter presenter = this.view.presenter;
        // The presenter is a late-initialized fragment property, so a refresh that arrives before
        // it is set throws UninitializedPropertyAccessException.
        if (presenter != null) {
            presenter.refreshTrips(true, false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }
}
