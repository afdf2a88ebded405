/*
 * Decides the next step for the trip shown by the fragment's presenter. It runs as a no-argument
 * Kotlin function that returns Unit. Based on the trip type and the task states, it opens the trip
 * report, shows the error or network error screen, or starts an asynchronous update. That update
 * sets the current trip and flat-maps it through EnrouteToDropoffTransform. It wires the loading,
 * analytics, success and error consumers into one RxJava chain, and that chain's Disposable goes
 * to the presenter.
 */
package app.trip.progress.ui;

import app.trip.status.EnrouteToDropoffTransform;
import app.util.AppUtilsKt;
import app.util2.RxSchedulers;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.swift.belnerel.model.BelnerelTask;
import com.miroro.swift.belnerel.model.BelnerelTrip;
import com.miroro.swift.belnerel.model.TripType;
import com.miroro.swift.belnerel.trips.tripInProgress.TripProgressPresenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TripProgressStateCheck extends Lambda implements Function0 {
    public final TripProgressFragment fragment;

    public TripProgressStateCheck(TripProgressFragment tripProgressFragment) {
        super(0);
        this.fragment = tripProgressFragment;
    }

    @Override
    public Object invoke() {
        TripProgressPresenter presenter = this.fragment.getPresenter();
        // DDU-SC trips take the detailed check below; all other trips only ask the presenter
        // whether all tasks are completed.
        boolean isDDUSCTrip = AppUtilsKt.isDDUSCTrip(presenter.getTrip());
        // Holds the property name that the Kotlin uninitialized-property exception reports when
        // presenter.trip is null.
        String str = "trip";
        boolean hasIncompleteTask = false;
        if (isDDUSCTrip) {
            // tasks that were not rejected
            Collection<BelnerelTask> arrayList = new ArrayList<>();
            for (BelnerelTask t : presenter.getTrip().getDeliveryTasks()) {
                BelnerelTask t2 = t;
                // The comparison ignores case, so both "rejected" and "REJECTED" exclude a task. A
                // null status is not equal to REJECTED, so that task is kept.
                if (!kotlin.text.StringsKt.equals(TaskStatusType.REJECTED.name(), t2.getDeliveryStatus(), true)) {
                    arrayList.add(t);
                }
            }
            List list = (List) arrayList;
            // The condition reduces to list.isEmpty(). When every delivery task is rejected, for
            // example two tasks that are both REJECTED, the trip goes straight to its report.
            if (!(list.isEmpty() ^ true)) {
                TripProgressView view = presenter.view;
                // With no view attached this path does nothing, and the trip field is not checked.
                if (view != null) {
                    BelnerelTrip belnerelTrip = presenter.trip;
                    if (belnerelTrip != null) {
                        view.navigateToTripReport(belnerelTrip);
                    } else {
                        // This helper always throws UninitializedPropertyAccessException naming
                        // trip, so the next line is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException(str);
                        throw null;
                    }
                }
            } else {
                BelnerelTrip belnerelTrip2 = presenter.trip;
                if (belnerelTrip2 != null) {
                    // hasIncompleteTask becomes true once a task that is not completed yet is found
                    Iterator<BelnerelTask> it = belnerelTrip2.getDeliveryTasks().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        BelnerelTask next = it.next();
                        BelnerelTask t3 = next;
                        TripType type = belnerelTrip2.getType();
                        boolean completed;
                        // The completion test depends on the trip's own type: a DDU_SC task counts
                        // as done when its pickup is complete, and other tasks count as done when
                        // isStopCompleted passes for the task itself. For example, a DDU_SC trip
                        // whose pickups are [done, not done] stops at the second task and sets the
                        // flag.
                        if (TripType.DDU_SC == type) {
                            completed = t3.isPickupComplete();
                        } else {
                            completed = t3.isStopCompleted(t3);
                        }
                        if (!completed) {
                            hasIncompleteTask = true;
                            break;
                        }
                    }
                    if (!hasIncompleteTask) {
                        // With every task complete, the update needs the network. When offline,
                        // only a network error is shown and no request starts.
                        if (!presenter.networkUtils.isOnline()) {
                            TripProgressView view2 = presenter.view;
                            if (view2 != null) {
                                view2.showNetworkError();
                            }
                        } else {
                            TripProgressDependencies interactor = presenter.interactor;
                            BelnerelTrip trip = presenter.getTrip();
                            interactor.getClass();
                            Intrinsics.checkNotNullParameter(trip, str);
                            // flatMap passes the result of setCurrentTrip into
                            // EnrouteToDropoffTransform, which holds the same trip manager. The
                            // transform therefore runs only after setCurrentTrip succeeds.
                            Single l = interactor.tripRepository.setCurrentTrip(trip).flatMap(new EnrouteToDropoffTransform(interactor.tripRepository));
                            Intrinsics.checkNotNullExpressionValue(l, "setCurrentTrip(trip).fla\u2026askStatusType.REJECTED) }");
                            // Work runs on the IO scheduler and results arrive on the main
                            // scheduler. The analytics hooks fire before the subscriber. Loading
                            // shows on subscribe and hides in doFinally. On success the view
                            // navigates back to the sort center; on failure it shows a network
                            // error, re-renders the trip and logs.
                            Disposable v = AppUtilsKt.applySchedulersSingle(l.subscribeOn(RxSchedulers.IO_SCHEDULER).observeOn(RxSchedulers.MAIN_SCHEDULER).doOnSuccess(new EnRouteSuccessConsumer<>(interactor, trip)).doOnError(new EnRouteErrorConsumer<>(interactor, trip))).doOnSubscribe(new ShowLoadingConsumer<>(presenter)).doFinally(new HideLoadingAction(presenter)).subscribe(new SuccessMessageConsumer<>(presenter), new TaskUpdateErrorConsumer<>(presenter));
                            Intrinsics.checkNotNullExpressionValue(v, "interactor.updateAllTask\u2026 update \")\n            })");
                            // The subscription is kept only by the presenter; this object stores
                            // no reference to it.
                            presenter.addDisposable(v);
                        }
                    } else {
                        // At least one task is still incomplete, so the error screen is shown
                        // instead of starting the update.
                        TripProgressView view3 = presenter.view;
                        if (view3 != null) {
                            view3.showErrorScreen();
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(str);
                    throw null;
                }
            }
        } else if (presenter.allTasksCompleted()) {
            TripProgressView view4 = presenter.view;
            if (view4 != null) {
                BelnerelTrip belnerelTrip3 = presenter.trip;
                if (belnerelTrip3 != null) {
                    view4.navigateToTripReport(belnerelTrip3);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException(str);
                    throw null;
                }
            }
        } else {
            TripProgressView view5 = presenter.view;
            if (view5 != null) {
                view5.showErrorScreen();
            }
        }
        // Unit is returned on every branch that does not throw, because Function0 must return an
        // Object.
        return Unit.INSTANCE;
    }
}
