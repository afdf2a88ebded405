/*
 * On a load failure, sets the trip count to 0, hides the trips and shows a network error, then
 * logs the throwable under the presenter's tag name.
 */
package app.belnerel.home;

import io.reactivex.functions.Consumer;

public final class HomeLoadErrorConsumer<T> implements Consumer<Throwable> {
    public final TripHomePresenter viewModel;

    public HomeLoadErrorConsumer(TripHomePresenter tripHomePresenter) {
        this.viewModel = tripHomePresenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        this.viewModel.value.showTripCount(0);
        this.viewModel.value.hideTrips();
        this.viewModel.value.showNetworkError();
        app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(this.viewModel), throwable, null);
    }
}
