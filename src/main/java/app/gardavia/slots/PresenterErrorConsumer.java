/*
 * Error consumer that logs each error through logError, tagged with the presenter's tag name and
 * with null as the third argument.
 */
package app.gardavia.slots;

import com.miroro.sparkdriver.features.obbeFen.slotsView.GardaViaSlotsPresenter;

import app.util.AppUtilsKt;

public final class PresenterErrorConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {

    public final GardaViaSlotsPresenter presenter;

    @Override
    public final void accept(Throwable error) {
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.presenter), error, null);
    }

    public PresenterErrorConsumer(GardaViaSlotsPresenter gardaViaSlotsPresenter) {
        this.presenter = gardaViaSlotsPresenter;
    }
}
