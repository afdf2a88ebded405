/*
 * Shows the loading indicator on the presenter's view each time it receives a Disposable; the
 * Disposable itself is not used.
 */
package app.trip.progress.handlers;

public final class LoadingStartConsumer<T> implements io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable> {
    public final TripProgressPresenter2 presenter;

    @Override
    public void accept(io.reactivex.disposables.Disposable disposable) {
        this.presenter.value.showLoading();
    }

    public LoadingStartConsumer(TripProgressPresenter2 presenter) {
        this.presenter = presenter;
    }
}
