/*
 * Swipe-to-refresh handler for the container removal fragment: each pull asks the fragment's
 * presenter to reload the current trip with forceRefresh set to true.
 */
package app.belnerel.removecontainer;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miroro.swift.belnerel.trips.removeContainer.RemoveContainerPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	public final RemoveContainerFragment $receiver;

	public RefreshListener(RemoveContainerFragment removeContainerFragment) {
		this.$receiver = removeContainerFragment;
	}

	@Override
	public final void onRefresh() {
		RemoveContainerPresenter presenter = this.$receiver.presenter;
		if (presenter != null) {
			presenter.loadCurrentTrip(true);
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("presenter");
			throw null;
		}
	}
}
