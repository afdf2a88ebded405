/*
 * Completion hook for a presenter's stream that hides the loading indicator on the presenter's
 * view, and does nothing when no view is attached.
 */
package app.belnerel.removecontainer;

import com.miroro.swift.belnerel.trips.removeContainer.RemoveContainerPresenter;

import io.reactivex.functions.Action;

public final class HideLoadingAction implements Action {
	public final RemoveContainerPresenter $receiver;

	public HideLoadingAction(RemoveContainerPresenter removeContainerPresenter) {
		this.$receiver = removeContainerPresenter;
	}

	@Override
	public final void run() {
		RemoveContainerView view = this.$receiver.view;
		if (view != null) {
			view.hideLoading();
		}
	}
}
