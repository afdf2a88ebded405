package belnerel.authorization;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import t1.m.c.k;

/**
 * Pull-to-refresh passes true to loadTrip. The first load in onViewCreated passes false.
 */
public final class RefreshListener implements SwipeRefreshLayout.h {
    public final AuthorizationFragment fragment;

    public RefreshListener(AuthorizationFragment authorizationFragment) {
        this.fragment = authorizationFragment;
    }

    @Override
    public final void a() {
        AuthorizationPresenter presenter = this.fragment.presenter;
        if (presenter != null) {
            presenter.loadTrip(true);
        } else {
            k.k("presenter");
            throw null;
        }
    }
}
