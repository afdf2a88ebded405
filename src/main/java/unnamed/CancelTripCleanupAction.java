/*
 * Implements an RxJava Action whose behaviour is chosen by the kind given at construction, with
 * the presenter held as an untyped Object and cast in each branch. Kind 0 tells the presenter's
 * view, when there is one, that its toggle is off. Kind 1 builds one Completable that deletes the
 * current trip, then clears the tote repository, then clears the stored data for the presenter's
 * tripId. It then runs that chain through the app's scheduler helper, attaches a
 * CancelAlneZaAction for this presenter, subscribes, and hands the disposable to the presenter.
 */
package unnamed;

import app.spark.driver.data.trip.ClearTripDataAction;
import app.spark.driver.data.trip.TripDataStore;
import app.spark.driver.features.help.CancelCleanupCompleteAction;
import app.canceltrip.CancelCleanupErrorLogger;
import app.canceltrip.CancelAlneZaAction;
import app.spark.driver.features.help.CancelTripInteractor;
import app.canceltrip.CancelTripView;
import com.miroro.sparkdriver.features.help.CancelTripPresenter;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

// Actions run around trip cancellation: kind 0 resets the view toggle, kind 1 cleans up the trip's local data.
public final class CancelTripCleanupAction implements io.reactivex.functions.Action {
    /**
     * Selects the branch in run; only 0 and 1 are handled, and any other value reaches throw null,
     * which raises a NullPointerException.
     */
    public final int kind;
    /**
     * Typed as Object, but both branches cast it to CancelTripPresenter, so any other type fails
     * with a ClassCastException when run is called.
     */
    public final Object presenter;

    public CancelTripCleanupAction(int i, Object obj) {
        this.kind = i;
        this.presenter = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        if (i == 0) {
            // A null view skips the toggle reset, and run returns normally.
            CancelTripView view = (CancelTripView) ((CancelTripPresenter) this.presenter).view;
            if (view != null) {
                view.onToggled(false);
                return;
            }
        } else if (i == 1) {
            CancelTripPresenter presenter = (CancelTripPresenter) this.presenter;
            CancelTripInteractor interactor = presenter.interactor;
            String tripId = presenter.tripId;
            // tripId must be set before kind 1 runs; a null value throws
            // UninitializedPropertyAccessException naming tripId before any repository is touched.
            if (tripId == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tripId");
                throw null;
            }
            Objects.requireNonNull(interactor);
            Intrinsics.checkNotNullParameter(tripId, "tripId");
            io.reactivex.Completable deleteTrip = interactor.tripRepository.deleteCurrentTrip();
            io.reactivex.Completable clearTotes = interactor.toteRepository.clear();
            // The totes are cleared only after the trip deletion completes; if the deletion
            // errors, the tote clear is never subscribed.
            io.reactivex.internal.operators.completable.CompletableAndThenCompletable tripAndTotes = new io.reactivex.internal.operators.completable.CompletableAndThenCompletable(deleteTrip, clearTotes);
            TripDataStore tripDataStore = interactor.tripDataStore;
            Objects.requireNonNull(tripDataStore);
            Intrinsics.checkNotNullParameter(tripId, "tripId");
            ClearTripDataAction clearAction = new ClearTripDataAction(tripDataStore, tripId);
            // Wraps the data-store clear so it runs lazily on subscription, and only after trips
            // and totes are cleared by the chain built on the next lines.
            io.reactivex.internal.operators.completable.CompletableFromAction fromAction = new io.reactivex.internal.operators.completable.CompletableFromAction(clearAction);
            Intrinsics.checkNotNullExpressionValue(fromAction, "Completable.fromAction {\u2026ForTrip(tripId)\n        }");
            io.reactivex.Completable cleanup = new io.reactivex.internal.operators.completable.CompletableAndThenCompletable(tripAndTotes, fromAction).g(CancelCleanupCompleteAction.INSTANCE).h(CancelCleanupErrorLogger.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(cleanup, "tripRepository.deleteCur\u2026ncel trip\")\n            }");
            io.reactivex.Completable scheduled = app.util.AppUtilsKt.applySchedulersCompletable(cleanup);
            CancelAlneZaAction completeAction = new CancelAlneZaAction(presenter);
            // Nothing runs until subscribed here. CancelAlneZaAction is attached to the
            // scheduled cleanup with this presenter.
            io.reactivex.disposables.Disposable o = new io.reactivex.internal.operators.completable.CompletableDoFinally(scheduled, completeAction).o();
            Intrinsics.checkNotNullExpressionValue(o, "interactor.cleanup(tripI\u2026\n            .subscribe()");
            // The subscription's disposable is passed to the presenter rather than dropped.
            presenter.addDisposable(o);
        } else {
            throw null;
        }
    }
}
