/*
 * Wraps the data manager's cleanData call as a Completable, so it can be chained after trip
 * completion. On subscribe it runs the call on the app's schedulers, logs any error through
 * CleanDataErrorConsumer, and hands the disposable to the presenter.
 */
package features.trips.endtrip.view;

import com.miroro.sparkdriver.features.trips.endTrip.EndTripPresenter;
import kotlin.jvm.internal.Intrinsics;

public final class CleanDataAction implements io.reactivex.CompletableSource {
    public final EndTripPresenter presenter;

    public CleanDataAction(EndTripPresenter endTripPresenter) {
        this.presenter = endTripPresenter;
    }

    @Override
    public final void subscribe(io.reactivex.CompletableObserver observer) {
        Intrinsics.checkNotNullParameter(observer, "it");
        EndTripPresenter endTripPresenter = this.presenter;
        // doOnTerminate fires on success and on error alike, so the downstream observer always
        // gets onComplete and never onError; a failed clean still lets the chain finish.
        io.reactivex.disposables.Disposable q = app.util.AppUtilsKt.applySchedulersCompletable(endTripPresenter.endTripInteractor.repositoryDataManager.cleanData()).doOnTerminate(observer::onComplete).subscribe(NoOpAction.instance, new CleanDataErrorConsumer<>(endTripPresenter));
        Intrinsics.checkNotNullExpressionValue(q, "interactor.cleanData()\n …leaning data\")\n        })");
        // Registering the disposable lets the presenter cancel the clean along with its other
        // subscriptions.
        endTripPresenter.addDisposable(q);
    }
}
