/*
 * Presenter for the pickup spot dialog. It keeps the interactor, while the view reference in value
 * and the subscription handling through addDisposable and dispose come from DisposableHolder. TAG
 * names the log lines written on trip errors.
 */
package q.a.a.a.c.pickupspot;

import app.util2.DisposableHolder;

import kotlin.jvm.internal.Intrinsics;

public final class PickupSpotPresenter extends DisposableHolder<PickupSpotView> {
    public static final String TAG = PickupSpotPresenter.class.getSimpleName();
    public final PickupSpotInteractor interactor;

    public PickupSpotPresenter(PickupSpotInteractor pickupSpotInteractor) {
        Intrinsics.checkNotNullParameter(pickupSpotInteractor, "interactor");
        this.interactor = pickupSpotInteractor;
    }
}
