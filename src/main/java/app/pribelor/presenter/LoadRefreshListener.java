package app.pribelor.presenter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class LoadRefreshListener implements SwipeRefreshLayout.h {
    public final ManifestReviewFragment owner;

    public LoadRefreshListener(ManifestReviewFragment manifestReviewFragment) {
        this.owner = manifestReviewFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.h
    public final void a() {
        // Swipe-to-refresh on the manifest review screen calls refresh with true on its presenter.
        this.owner.getPresenter().refresh(true);
    }
}
