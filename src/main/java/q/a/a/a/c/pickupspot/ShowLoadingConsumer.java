/*
 * Consumer run by doOnSubscribe with the new subscription's Disposable. It ignores that value and
 * tells the presenter's current view to show loading, so presenter.value must already be set.
 */
package q.a.a.a.c.pickupspot;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public final class ShowLoadingConsumer<T> implements Consumer {
    public final PickupSpotPresenter presenter;

    public ShowLoadingConsumer(PickupSpotPresenter pickupSpotPresenter) {
        this.presenter = pickupSpotPresenter;
    }

    @Override
    public void accept(Object obj) {
        Disposable disposable = (Disposable) obj;
        this.presenter.value.showLoading();
    }
}
