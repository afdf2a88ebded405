/*
 * Serves ScanDeliverPresenter.completeStop as both its finally action and its success action, with
 * the step chosen at construction. target is cast to ScanDeliverPresenter, so any other object
 * makes run throw ClassCastException.
 */
package com.miroro.swift.belnerel.trips.scanDeliver;

import com.miroro.swift.belnerel.model.BelnerelTask;
import com.miroro.swift.belnerel.model.BelnerelTrip;

import java.util.List;

import app.util.AppUtilsKt;
import app.belnerel.scan.deliver.ScanDeliverView;
import app.belnerel.scan.deliver.AlneZaFailureConsumer;
import app.belnerel.scan.deliver.TripUpdateConsumer;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

// step 0 hides the progress once the stop call ends; step 1 reloads the trip or finishes the stop
public final class StopCompletionAction implements io.reactivex.functions.Action {
    /**
     * Only 0 and 1 are handled; run throws NullPointerException, from throw null, for any other
     * value.
     */
    public final int step;
    public final Object target;

    public StopCompletionAction(int step, Object target) {
        this.step = step;
        this.target = target;
    }

    @Override
    public final void run() {
        // Step 1 reloads the trip without forcing a refresh only when every task other than the
        // current stop is stop-completed; no trip or no task list also counts as all completed.
        // Example: current A, B completed and C open gives showEmptyState.
        int i = this.step;
        if (i != 0) {
            boolean othersCompleted = true;
            if (i != 1) {
                throw null;
            }
            ScanDeliverPresenter presenter = (ScanDeliverPresenter) this.target;
            BelnerelTrip trip = presenter.trip;
            if (trip != null) {
                List<BelnerelTask> deliveryTasks = trip.getDeliveryTasks();
                if (deliveryTasks != null) {
                    for (BelnerelTask next : deliveryTasks) {
                        if (!Intrinsics.areEqual(presenter.currentTask.getId(), next.getId()) && !next.isStopCompleted(next)) {
                            othersCompleted = false;
                            break;
                        }
                    }
                }
            }
            // The reloaded trip goes to TripUpdateConsumer and a load failure to
            // AlneZaFailureConsumer.
            if (othersCompleted) {
                Disposable q = AppUtilsKt.applySchedulersSingle(presenter.interactor.loadTrip(false))
                        .subscribe(new TripUpdateConsumer<>(presenter), new AlneZaFailureConsumer<>(presenter));
                Intrinsics.checkNotNullExpressionValue(q, "interactor.loadTrip(forc" +
                        "\u2026(true)\n                })");
                presenter.addDisposable(q);
            } else {
                ScanDeliverView scanDeliverView = presenter.view;
                if (scanDeliverView != null) {
                    scanDeliverView.showEmptyState();
                }
            }
            return;
        }
        // Step 0 only hides the progress shown when completeStop subscribed.
        ScanDeliverPresenter scanDeliverPresenter = (ScanDeliverPresenter) this.target;
        ScanDeliverView scanDeliverView2 = scanDeliverPresenter.view;
        if (scanDeliverView2 != null) {
            scanDeliverView2.hideProgress();
        }
    }
}
