/*
 * Error callback for a container removal. It re-enables the view's buttons when a view is
 * attached, and it logs the throwable under the presenter's tag whether or not a view is attached.
 */
package app.belnerel.removecontainer;

import com.miroro.swift.belnerel.trips.removeContainer.RemoveContainerPresenter;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;

public final class RemoveErrorHandler<T> implements Consumer<Throwable> {
	public final RemoveContainerPresenter $receiver;

	public RemoveErrorHandler(RemoveContainerPresenter removeContainerPresenter) {
		this.$receiver = removeContainerPresenter;
	}

	@Override
	public void accept(Throwable throwable) {
		RemoveContainerView view = this.$receiver.view;
		if (view != null) {
			view.setButtonsEnabled(true);
		}
		AppUtilsKt.logError(AppUtilsKt.getTagName(this.$receiver), throwable, "Error While Removing Container");
	}
}
