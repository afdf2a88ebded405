/*
 * Error handler for the trip load of ElviRexPresenter: it only logs the throwable under the
 * presenter's tag with a fixed message, so no view call follows a failure.
 */
package app.elvirex;

import com.miroro.sparkdriver.features.cspd.pod.ElviRexPresenter;

import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

public final class ElviRexErrorConsumer<T> implements Consumer {

	public final ElviRexPresenter presenter;

	public ElviRexErrorConsumer(ElviRexPresenter elviRexPresenter) {
		this.presenter = elviRexPresenter;
	}

	@Override // Consumer
	public void accept(Object o) {
		Throwable throwable = (Throwable) o;
		AppUtilsKt.logError(AppUtilsKt.getTagName(this.presenter), throwable, "Error getting trip");
	}
}
