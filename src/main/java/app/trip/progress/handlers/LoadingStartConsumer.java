package app.trip.progress.handlers;

/**
 * Shows the loading indicator when it receives a disposable.
 */
public final class LoadingStartConsumer<T> implements r1.b.a0.d<r1.b.z.b> {
    public final TripProgressPresenter2 presenter;

    @Override
    public void accept(r1.b.z.b disposable) {
        this.presenter.view.showLoading();
    }

    public LoadingStartConsumer(TripProgressPresenter2 presenter) {
        this.presenter = presenter;
    }
}
