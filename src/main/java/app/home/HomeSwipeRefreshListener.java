/*
 * Handles the home screen's swipe-to-refresh. It disables the fragment's menu, then asks the
 * presenter to refresh the driver with arguments true and false.
 */
package app.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class HomeSwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HomeFragment homeFragment;

    public HomeSwipeRefreshListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onRefresh() {
        HomeFragment.HomeFragmentListener homeFragmentListener = this.homeFragment.homeFragmentListener;
        // The listener must be assigned before the first swipe; otherwise this throws an
        // uninitialized-property exception.
        if (homeFragmentListener == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("homeFragmentListener");
            throw null;
        }
        // Done before the refresh call, so the menu is already off while the refresh runs.
        homeFragmentListener.setMenuEnabled(false);
        this.homeFragment.getPresenter().refreshDriver(true, false);
    }
}
