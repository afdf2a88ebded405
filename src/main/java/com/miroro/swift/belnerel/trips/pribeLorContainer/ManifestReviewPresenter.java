/*
 * Presenter for a trip manifest screen: it loads the current trip, turns its delivery tasks into
 * summary rows for the LoadView, and picks which button or state to show from the trip status. A
 * status with ordinal 32 starts an approval poll in which fetchTrip and waitForApproval call each
 * other every 30 seconds until the trip comes back APPROVED, with ErrorRetryConsumer restarting
 * the wait after a failed fetch. scanMoreLoads sets the trip status to LOADING and then shows the
 * scan field through RetryOrDismissAction. Every subscription is handed to addDisposable, and view
 * calls are skipped while no view is attached.
 */
package com.miroro.swift.belnerel.trips.pribeLorContainer;

import app.support.NetworkStatus;
import app.util2.RxTransformers;
import app.trip.status.TripManager;
import app.pribelor.presenter.LoadView;
import app.pribelor.presenter.ScanMoreLoadsAction;
import app.pribelor.presenter.ScanMoreLoadsErrorHandler;
import app.pribelor.presenter.BelnerelTripInteractor;
import app.belnerel.load.list.StopSummaryItem;
import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.TripStatus;
import com.miroro.swift.belnerel.model.BelnerelTask;
import com.miroro.swift.belnerel.model.BelnerelTrip;
import com.miroro.swift.belnerel.model.TripType;
import app.util.AppUtilsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ManifestReviewPresenter extends LifecyclePresenter<LoadView> {
    /**
     * Last trip passed to showTrip; scanMoreLoads does nothing while it is null.
     */
    public BelnerelTrip currentTrip;
    public final BelnerelTripInteractor interactor;
    /**
     * Rows last sent to the view, rebuilt in place by each showTrip call.
     */
    public List<StopSummaryItem> manifestItems = new ArrayList();
    public final NetworkStatus networkUtils;

    public ManifestReviewPresenter(BelnerelTripInteractor interactor, NetworkStatus networkUtils) {
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        Intrinsics.checkNotNullParameter(networkUtils, "networkUtils");
        this.interactor = interactor;
        this.networkUtils = networkUtils;
    }

    /**
     * forceNet is passed straight to fetchCurrentTrip. Progress is shown on subscribe and hidden
     * in doFinally on both outcomes; the error path also hides progress itself before showing the
     * network error, so the hide runs twice on failure.
     */
    public final void loadCurrentTrip(boolean forceNet) {
        Disposable disposable = AppUtilsKt.applySchedulersSingle(this.interactor.tripRepository.fetchCurrentTrip(forceNet)).doOnSubscribe(new Consumer() {
            @Override
            public void accept(Object it) {
                LoadView view = ManifestReviewPresenter.this.view;
                if (view != null) {
                    view.showProgress();
                }
            }
        }).doFinally(new Action() {
            @Override
            public final void run() {
                LoadView view = ManifestReviewPresenter.this.view;
                if (view != null) {
                    view.hideProgress();
                }
                LoadView view2 = ManifestReviewPresenter.this.view;
                if (view2 != null) {
                    view2.hideLoading();
                }
            }
        }).subscribe(new Consumer() {
            @Override
            public void accept(Object result) {
                BelnerelTrip trip = (BelnerelTrip) result;
                ManifestReviewPresenter presenter = ManifestReviewPresenter.this;
                Intrinsics.checkNotNullExpressionValue(trip, "it");
                // A successful load renders the trip and, depending on its status, may start
                // approval polling.
                presenter.showTrip(trip);
            }
        }, new Consumer() {
            @Override
            public void accept(Object error) {
                Throwable it = (Throwable) error;
                LoadView view = ManifestReviewPresenter.this.view;
                if (view != null) {
                    view.hideProgress();
                }
                LoadView view2 = ManifestReviewPresenter.this.view;
                if (view2 != null) {
                    view2.showNetworkError();
                }
                AppUtilsKt.logError(AppUtilsKt.getTagName(ManifestReviewPresenter.this), it, "Error on load current trip");
            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "interactor.loadTrip(forc\u2026ent trip\")\n            })");
        addDisposable(disposable);
    }

    /**
     * Runs only with a loaded trip. The status change runs on the IO scheduler and is observed on
     * the main one; ScanMoreLoadsAction runs on completion and ScanMoreLoadsErrorHandler on error,
     * both given the interactor and the trip, before the presenter's own callbacks below.
     */
    public final void scanMoreLoads() {
        BelnerelTrip trip = this.currentTrip;
        if (trip != null) {
            BelnerelTripInteractor belnerelTripInteractor = this.interactor;
            Objects.requireNonNull(belnerelTripInteractor);
            Intrinsics.checkNotNullParameter(trip, "trip");
            TripManager tripManager = belnerelTripInteractor.tripRepository;
            Objects.requireNonNull(tripManager);
            Completable completable = tripManager.updateTripStatus(TripStatus.LOADING).subscribeOn(RxTransformers.IO_SCHEDULER).observeOn(RxTransformers.MAIN_SCHEDULER).doOnComplete(new ScanMoreLoadsAction(belnerelTripInteractor, trip)).doOnError(new ScanMoreLoadsErrorHandler<>(belnerelTripInteractor, trip));
            Intrinsics.checkNotNullExpressionValue(completable, "DefaultCompletable.creat\u2026scan more loads\", trip) }");
            Completable withProgress = AppUtilsKt.applySchedulersCompletable(completable).doOnSubscribe(new Consumer() {
                @Override
                public void accept(Object it) {
                    LoadView view = ManifestReviewPresenter.this.view;
                    if (view != null) {
                        view.showProgress();
                    }
                }
            });
            // Kind 0 selects the hide-loading branch of RetryOrDismissAction; kind 1, passed to
            // subscribe below, selects the show-scan-field branch.
            RetryOrDismissAction hideLoading = new RetryOrDismissAction(0, this);
            // Hide loading when finished, then show the scan field on success
            Disposable disposable = new io.reactivex.internal.operators.completable.CompletableDoFinally(withProgress, hideLoading).subscribe(new RetryOrDismissAction(1, this), new Consumer() {
                @Override
                public void accept(Object error) {
                    // A failure is logged and reported as a network error; the status update is
                    // not retried here.
                    Throwable it = (Throwable) error;
                    AppUtilsKt.logError(AppUtilsKt.getTagName(ManifestReviewPresenter.this), it, "Error on scan more loads");
                    LoadView view = ManifestReviewPresenter.this.view;
                    if (view != null) {
                        view.showNetworkError();
                    }
                }
            });
            Intrinsics.checkNotNullExpressionValue(disposable, "interactor.scanMoreLoads\u2026kBar()\n                })");
            addDisposable(disposable);
        }
    }

    /**
     * A null id does nothing, so a call from showTrip with a trip lacking an id starts no polling.
     */
    public final void fetchTrip(String tripId) {
        if (tripId != null) {
            // Failures go to ErrorRetryConsumer, which logs and waits again with the id passed in
            // here.
            Disposable disposable = AppUtilsKt.applySchedulersSingle(this.interactor.getTrip(tripId)).subscribe(new Consumer() {
                @Override
                public void accept(Object result) {
                    BelnerelTrip trip = (BelnerelTrip) result;
                    ManifestReviewPresenter presenter = ManifestReviewPresenter.this;
                    // An APPROVED trip ends the loop by showing the depart button; any other
                    // status schedules another check 30 seconds later using the id from the
                    // returned trip.
                    if (trip.getStatus() == TripStatus.APPROVED) {
                        LoadView view = presenter.view;
                        if (view != null) {
                            view.showDepartButton();
                        }
                    } else {
                        presenter.waitForApproval(trip.getTripId());
                    }
                }
            }, new ErrorRetryConsumer<>(tripId, this));
            Intrinsics.checkNotNullExpressionValue(disposable, "interactor.getTrip(tripI\u2026ripId)\n                })");
            addDisposable(disposable);
        }
    }

    // Checks the approval status again after a delay, retrying while offline
    public final Disposable waitForApproval(String tripId) {
        // Example: the timer fires 30 s after subscribe; being offline then shows a network error
        // and starts a new 30 s timer, so a device offline for 70 s gets checks at 30 s and 60 s
        // and fetches the trip at 90 s.
        Disposable disposable = Completable.timer(30L, TimeUnit.SECONDS).subscribeOn(RxTransformers.IO_SCHEDULER).observeOn(RxTransformers.MAIN_SCHEDULER).subscribe(new Action() {
            @Override
            public final void run() {
                ManifestReviewPresenter manifestReviewPresenter = ManifestReviewPresenter.this;
                boolean isOnline = true;
                if (!manifestReviewPresenter.networkUtils.isOnline()) {
                    LoadView view = manifestReviewPresenter.view;
                    if (view != null) {
                        view.showNetworkError();
                    }
                    isOnline = false;
                }
                if (isOnline) {
                    manifestReviewPresenter.fetchTrip(tripId);
                } else {
                    manifestReviewPresenter.waitForApproval(tripId);
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(disposable, "DefaultCompletable\n     \u2026kApprovalStatus(tripId) }");
        addDisposable(disposable);
        return disposable;
    }

    /**
     * Stores the trip, then updates the view in three steps: a header state from the trip type,
     * the list rows from the delivery tasks, and finally a button or empty state from the status.
     */
    public final void showTrip(BelnerelTrip trip) {
        TripType type;
        this.currentTrip = trip;
        TripStatus tripStatus = null;
        if (trip != null) {
            type = trip.getType();
        } else {
            type = null;
        }
        // Only a type with ordinal 1 gets showNoItems; a null type or any other falls to
        // showTripLoading.
        if (type != null && type.ordinal() == 1) {
            LoadView view = this.view;
            if (view != null) {
                view.showNoItems();
            }
        } else {
            LoadView view2 = this.view;
            if (view2 != null) {
                view2.showTripLoading();
            }
        }
        List<BelnerelTask> deliveryTasks = trip.getDeliveryTasks();
        // Clearing first keeps repeated calls from appending to the previous rows.
        this.manifestItems.clear();
        if (deliveryTasks != null) {
            // Tasks are listed in reverse order, so tasks [A, B, C] become rows [C, B, A].
            Iterator it = CollectionsKt.reversed(deliveryTasks).iterator();
            while (it.hasNext()) {
                BelnerelTask task = (BelnerelTask) it.next();
                List<StopSummaryItem> list = this.manifestItems;
                BelnerelTrip belnerelTrip = this.currentTrip;
                // The second argument is true for every trip type except SC_XD, including when the
                // trip has no type.
                list.add(new StopSummaryItem(task, (belnerelTrip != null ? belnerelTrip.getType() : null) != TripType.SC_XD));
            }
        }
        LoadView view3 = this.view;
        if (view3 != null) {
            view3.showItems(this.manifestItems);
        }
        BelnerelTrip belnerelTrip2 = this.currentTrip;
        if (belnerelTrip2 != null) {
            tripStatus = belnerelTrip2.getStatus();
        }
        if (tripStatus != null) {
            int ordinal = tripStatus.ordinal();
            // Ordinal 32 shows the complete button and starts approval polling through fetchTrip;
            // ordinal 33 shows the depart button. Both return early, even with no view attached,
            // so only other or null statuses reach showEmptyState below, after the rows have
            // already been shown.
            if (ordinal == 32) {
                LoadView view4 = this.view;
                if (view4 != null) {
                    view4.showCompleteButton();
                }
                BelnerelTrip belnerelTrip3 = this.currentTrip;
                fetchTrip(belnerelTrip3 != null ? belnerelTrip3.getTripId() : null);
                return;
            } else if (ordinal == 33) {
                LoadView view5 = this.view;
                if (view5 != null) {
                    view5.showDepartButton();
                    return;
                }
                return;
            }
        }
        LoadView view6 = this.view;
        if (view6 != null) {
            view6.showEmptyState();
        }
    }
}
