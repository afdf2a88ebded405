/*
 * Pull-to-refresh handler that reloads the trip through the fragment's presenter with forceRefresh
 * true. It throws if the refresh fires before onAttach has created the presenter.
 */
package belnerel.authorization;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final AuthorizationFragment fragment;

    public RefreshListener(AuthorizationFragment authorizationFragment) {
        this.fragment = authorizationFragment;
    }

    @Override
    public final void onRefresh() {
        AuthorizationPresenter presenter = this.fragment.presenter;
        if (presenter != null) {
            presenter.loadTrip(true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }
}
