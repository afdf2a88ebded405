/*
 * Handles a failed DDU_SC start. It shows the network error, then logs the throwable under the
 * presenter's tag.
 */
package app.belnerel.home;

import io.reactivex.functions.Consumer;

public final class TripStartErrorConsumer<T> implements Consumer<Throwable> {
    public final TripHomePresenter presenter;

    public TripStartErrorConsumer(TripHomePresenter tripHomePresenter) {
        this.presenter = tripHomePresenter;
    }

    @Override
    public void accept(Throwable throwable) {
        this.presenter.value.showNetworkError();
        app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(this.presenter), throwable, null);
    }
}
