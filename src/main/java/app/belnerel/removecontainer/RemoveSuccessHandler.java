/*
 * Success callback for a container removal: it has the presenter reload the current trip with
 * forceRefresh set to true, then logs the emitted string at info level under the presenter's tag.
 */
package app.belnerel.removecontainer;

import com.miroro.swift.belnerel.trips.removeContainer.RemoveContainerPresenter;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;

public final class RemoveSuccessHandler<T> implements Consumer<String> {
	public final RemoveContainerPresenter $receiver;

	public RemoveSuccessHandler(RemoveContainerPresenter removeContainerPresenter) {
		this.$receiver = removeContainerPresenter;
	}

	@Override
	public void accept(String str) {
		this.$receiver.loadCurrentTrip(true);
		AppUtilsKt.logInfo(AppUtilsKt.getTagName(this.$receiver), str.toString());
	}
}
