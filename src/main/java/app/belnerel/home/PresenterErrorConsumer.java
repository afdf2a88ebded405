/*
 * Logs the throwable under the presenter's tag with no message. The fragment uses it for errors
 * from the trip selection subject.
 */
package app.belnerel.home;

import io.reactivex.functions.Consumer;

public final class PresenterErrorConsumer<T> implements Consumer<Throwable> {
    public final TripHomePresenter presenter;

    public PresenterErrorConsumer(TripHomePresenter tripHomePresenter) {
        this.presenter = tripHomePresenter;
    }

    @Override
    public void accept(Throwable throwable) {
        app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(this.presenter), throwable, null);
    }
}
