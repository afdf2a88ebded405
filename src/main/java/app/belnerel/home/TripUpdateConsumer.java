package app.belnerel.home;

import io.reactivex.functions.Consumer;

/**
 * Tells the view to open the sort center; the received value is ignored.
 */
public final class TripUpdateConsumer<T> implements Consumer {
    public final TripHomePresenter presenter;

    public TripUpdateConsumer(TripHomePresenter tripHomePresenter) {
        this.presenter = tripHomePresenter;
    }

    @Override // Consumer
    public void accept(Object o) {
        this.presenter.value.openSortCenter();
    }
}
