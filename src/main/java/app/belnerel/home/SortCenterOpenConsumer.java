/*
 * Ignores the emitted string and tells the view to open the sort center once a DDU_SC trip start
 * succeeds.
 */
package app.belnerel.home;

import io.reactivex.functions.Consumer;

public final class SortCenterOpenConsumer<T> implements Consumer<String> {
    public final TripHomePresenter presenter;

    public SortCenterOpenConsumer(TripHomePresenter tripHomePresenter) {
        this.presenter = tripHomePresenter;
    }

    @Override
    public void accept(String str) {
        this.presenter.value.openSortCenter();
    }
}
