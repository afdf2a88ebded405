/*
 * An RxJava Action whose kind picks one of two steps on a ReturnItemsPresenter. Kind 0 turns the
 * view's loading state off through onToggled(false). Kind 1 starts trip completion: it checks that
 * the driver is active, builds a completable from the interactor, runs it through the app's
 * schedulers and hands the subscription to the presenter's addDisposable. ReturnLoadingConsumer
 * reacts to the subscription. A ReturnItemsRunnable of kind 1 runs on success and one of kind 0
 * runs after termination. Errors go to LogErrorConsumer. Any other kind throws
 * NullPointerException.
 */
package unnamed;

import app.callbacks.BooleanCallback;
import app.trips.complete.CompleteTripLocalAction;
import app.returnitems.presenter.ReturnItemsInteractor;
import app.returnitems.presenter.LogErrorConsumer;
import app.returnitems.presenter.ReturnLoadingConsumer;
import app.returnitems.presenter.ReturnItemsView;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.returnItems.nonAssociate.ReturnItemsPresenter;

import java.util.Objects;

public final class CompleteTripRunnable implements io.reactivex.functions.Action {
    public final int kind;
    public final Object target;

    public CompleteTripRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                ReturnItemsPresenter returnItemsPresenter = (ReturnItemsPresenter) this.target;
                Driver driver = returnItemsPresenter.driver;
                // A null driver throws before the permission check. A driver who cannot complete
                // gets resetSwipeButton, and no completion is started.
                if (driver == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("driver");
                    throw null;
                } else if (driver.isActive()) {
                    ReturnItemsInteractor interactor = returnItemsPresenter.interactor;
                    Trip trip = returnItemsPresenter.trip;
                    // If the trip is unset, this throws UninitializedPropertyAccessException
                    // naming "trip" and nothing is subscribed.
                    if (trip != null) {
                        Objects.requireNonNull(interactor);
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trip, "trip");
                        // Trip completion is chained with a CompleteTripLocalAction built on the
                        // same interactor, so both form one completable.
                        io.reactivex.Completable completable = interactor.completeTripLocally(trip).doOnComplete(new CompleteTripLocalAction(interactor));
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(completable, "completeTripLocalAndRemo\u2026romShared()\n            }");
                        // doAfterTerminate fires on both success and error, after the terminal
                        // callback, so loading is switched off either way and after the success
                        // action has run.
                        io.reactivex.disposables.Disposable disposable = app.util.AppUtilsKt.applySchedulersCompletable(completable).doOnSubscribe(new ReturnLoadingConsumer<>(returnItemsPresenter)).doAfterTerminate(new ReturnItemsRunnable(0, returnItemsPresenter)).subscribe(new ReturnItemsRunnable(1, returnItemsPresenter), LogErrorConsumer.INSTANCE);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(disposable, "interactor.completeAndCl\u2026he trip\") }\n            )");
                        returnItemsPresenter.addDisposable(disposable);
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("trip");
                        throw null;
                    }
                } else {
                    // If the view is null, nothing is reset and run returns normally.
                    ReturnItemsView view = returnItemsPresenter.view;
                    if (view != null) {
                        view.resetSwipeButton();
                    }
                }
                return;
            }
            throw null;
        } else {
            // Kind 0 reads the view as a BooleanCallback and skips it when it is null.
            BooleanCallback loadingView = ((ReturnItemsPresenter) this.target).view;
            if (loadingView != null) {
                loadingView.onToggled(false);
            }
        }
    }
}
