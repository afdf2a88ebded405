/*
 * Holds the state the screen's subscriptions share: the interactor and the latest current trip.
 * TAG, the class's simple name, labels the errors that ErrorLogConsumer logs.
 */
package q.a.a.a.c.v1.associatereturns;

import app.util2.DisposableHolder;

import com.miroro.sparkdriver.data.model.trip.Trip;

public final class AssociateReturnItemsPresenter extends DisposableHolder<AssociateReturnItemsView> {
    public static final String TAG;

    /**
     * Set by TripUpdateConsumer and read by DoneClickListener and the return-to-store action, both
     * of which throw while it is unset.
     */
    public Trip trip;
    public final AssociateReturnItemsInteractor interactor;

    static {
        String simpleName = AssociateReturnItemsPresenter.class.getSimpleName();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(simpleName, "AssociateReturnItemsPres\u2026er::class.java.simpleName");
        TAG = simpleName;
    }

    public AssociateReturnItemsPresenter(AssociateReturnItemsInteractor associateReturnItemsInteractor) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(associateReturnItemsInteractor, "interactor");
        this.interactor = associateReturnItemsInteractor;
    }
}
