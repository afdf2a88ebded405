/*
 * Subscribe hook for a presenter's stream that shows the loading indicator on the presenter's view
 * as soon as the stream is subscribed. It ignores the Disposable and does nothing when no view is
 * attached.
 */
package app.belnerel.removecontainer;

import com.miroro.swift.belnerel.trips.removeContainer.RemoveContainerPresenter;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public final class ShowLoadingAction<T> implements Consumer<Disposable> {
	public final RemoveContainerPresenter $receiver;

	public ShowLoadingAction(RemoveContainerPresenter removeContainerPresenter) {
		this.$receiver = removeContainerPresenter;
	}

	@Override
	public void accept(Disposable disposable) {
		RemoveContainerView view = this.$receiver.view;
		if (view != null) {
			view.showLoading();
		}
	}
}
