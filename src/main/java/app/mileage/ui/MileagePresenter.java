/*
 * Mileage screen presenter holding the trip interactor and the current mileage, which the
 * trip-loaded consumer and the confirm listener both overwrite.
 */
package app.mileage.ui;

import app.util2.DisposableHolder;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("all")
public final class MileagePresenter extends DisposableHolder<MileageView> {
    /**
     * Stays 0.0 until a trip is loaded or a value is confirmed.
     */
    public double mileage;
    public final TripMileageInteractor interactor;

    public MileagePresenter(TripMileageInteractor interactor) {
        super();
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        this.interactor = interactor;
    }
}
