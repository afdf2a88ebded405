/*
 * Ends the screen once the RETURNED_TO_STORE update succeeds. The emitted trip is not used; the
 * view's navigateBack reports the trip as completed.
 */
package q.a.a.a.c.v1.associatereturns;

import com.miroro.sparkdriver.data.model.trip.Trip;

public final class ReturnedToStoreCompleteConsumer<T> implements io.reactivex.functions.Consumer {
    public final AssociateReturnItemsPresenter presenter;

    public ReturnedToStoreCompleteConsumer(AssociateReturnItemsPresenter associateReturnItemsPresenter) {
        this.presenter = associateReturnItemsPresenter;
    }

    @Override
    public void accept(Object o) {
        Trip trip = (Trip) o;
        this.presenter.value.navigateBack();
    }
}
