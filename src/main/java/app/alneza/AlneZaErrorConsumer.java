/*
 * Error handler for the trip-and-driver load started by AlneZaFragment: it only logs the throwable
 * under the presenter's tag, so the screen gets no driver name, tasks or done button.
 */
package app.alneza;

import com.miroro.sparkdriver.features.cspd.alneZa.AlneZaPresenter;

import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

public final class AlneZaErrorConsumer<T> implements Consumer {

	public final AlneZaPresenter presenter;

	public AlneZaErrorConsumer(AlneZaPresenter alneZaPresenter) {
		this.presenter = alneZaPresenter;
	}

	@Override // Consumer
	public void accept(Object o) {
		Throwable throwable = (Throwable) o;
		AppUtilsKt.logError(AppUtilsKt.getTagName(this.presenter), throwable, "Something went wrong on getting driver and trip");
	}
}
