/*
 * Handles a swipe on the authorization screen's proceed button. For a trip of type SC_DDU it
 * reports the ARRIVED_AT_DOCK_DOOR status, and when that completes it tells the view the arrival
 * is done. For any other trip type the swipe does nothing. The presenter and its trip are read at
 * swipe time, so a trip must already have been loaded.
 */
package belnerel.authorization;

import com.miroro.sparkdriver.data.model.TripStatus;
import com.miroro.swift.belnerel.model.BelnerelTrip;
import com.miroro.swift.belnerel.model.TripType;

import java.util.Objects;

import app.main.core.common.DefaultCompletable;
import app.barcode.scan.TripRepositoryHolder;
import app.barcode.scan.TripStatusUpdater;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ArriveAtDockDoorAction extends Lambda implements kotlin.jvm.functions.Function0 {
    public final AuthorizationFragment fragment;

    public ArriveAtDockDoorAction(AuthorizationFragment authorizationFragment) {
        super(0);
        this.fragment = authorizationFragment;
    }

    @Override
    public Object invoke() {
        AuthorizationPresenter presenter = this.fragment.presenter;
        if (presenter == null) {
            // Throws when onAttach has not yet created the presenter.
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        BelnerelTrip belnerelTrip = presenter.trip;
        if (belnerelTrip == null) {
            // A swipe before the first successful load has stored a trip throws here rather than
            // being ignored.
            Intrinsics.throwUninitializedPropertyAccessException("trip");
            throw null;
        } else if (belnerelTrip.getType() == TripType.SC_DDU) {
            TripRepositoryHolder tripRepositoryHolder = presenter.interactor.tripUseCase;
            TripStatus arrivedAtDockDoor = TripStatus.ARRIVED_AT_DOCK_DOOR;
            Objects.requireNonNull(tripRepositoryHolder);
            Intrinsics.checkNotNullParameter(arrivedAtDockDoor, "tripStatus");
            io.reactivex.Completable completable = DefaultCompletable.fromAction(new TripStatusUpdater(tripRepositoryHolder, arrivedAtDockDoor));
            Intrinsics.checkNotNullExpressionValue(completable, "DefaultCompletable.fromA\u2026t\n            }\n        }");
            // The subscription is registered on the presenter, which the fragment disposes in
            // onDestroyView. Success goes to LoadCompleteAction, and failure goes to
            // ErrorConsumer, which only logs.
            presenter.addDisposable(completable.subscribe(new LoadCompleteAction(presenter), new ErrorConsumer<>(presenter)));
        }
        return Unit.INSTANCE;
    }
}
