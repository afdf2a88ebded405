package q.a.a.a.c.v1.associatereturns;

import com.miroro.sparkdriver.data.model.trip.Trip;

/**
 * Stores each trip emitted by the repository's current-trip stream in presenter.trip, replacing
 * the previous one. DoneClickListener and the return-to-store action read that field.
 */
public final class TripUpdateConsumer<T> implements io.reactivex.functions.Consumer {
    public final AssociateReturnItemsPresenter presenter;

    public TripUpdateConsumer(AssociateReturnItemsPresenter associateReturnItemsPresenter) {
        this.presenter = associateReturnItemsPresenter;
    }

    @Override
    public void accept(Object o) {
        Trip trip = (Trip) o;
        AssociateReturnItemsPresenter associateReturnItemsPresenter = this.presenter;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(trip, "it");
        associateReturnItemsPresenter.trip = trip;
    }
}
