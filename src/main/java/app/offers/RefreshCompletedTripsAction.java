/*
 * A stateless function object, shared through INSTANCE, that tells a CompletedTripsFragment's
 * presenter to refresh its offers.
 */
package app.offers;

import app.offers.completed.CompletedTripsPresenter;

import com.miroro.sparkdriver.features.offers.completed.CompletedTripsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RefreshCompletedTripsAction extends Lambda<Unit> implements Function1<CompletedTripsFragment, Unit> {
    public static final RefreshCompletedTripsAction INSTANCE = new RefreshCompletedTripsAction();

    public RefreshCompletedTripsAction() {
        super(1);
    }

    @Override
    public Unit invoke(CompletedTripsFragment receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        CompletedTripsPresenter completedTripsPresenter = receiver.presenter;
        // A presenter that was never assigned makes throwUninitializedPropertyAccessException
        // throw, naming "presenter". The throw null after it is never reached, because that call
        // always throws.
        if (completedTripsPresenter != null) {
            completedTripsPresenter.refreshOffers();
            return Unit.INSTANCE;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }
}
