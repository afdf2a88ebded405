/*
 * Presenter for a remove-container screen: it loads the current trip, finds the delivery task
 * whose drop number equals taskId, and shows that task's stop details, order-line count and one
 * list item per order line. When the matching task has no order lines the view is sent back
 * instead. State lives in currentTrip, currentTask and taskId, and taskId needs to hold the wanted
 * drop number before loadCurrentTrip runs for the lookup to find the intended task.
 */
package com.miroro.swift.belnerel.trips.removeContainer;

import app.support.NetworkStatus;
import app.belnerel.removecontainer.RemoveContainerDeps;
import app.belnerel.removecontainer.RemoveContainerRef;
import app.belnerel.removecontainer.RemoveContainerView;
import belnerel.scan.containers.ContainerListItem;
import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.swift.belnerel.model.OrderLine;
import com.miroro.swift.belnerel.model.BelnerelTask;
import com.miroro.swift.belnerel.model.BelnerelTrip;
import app.util.AppUtilsKt;

import java.util.ArrayList;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveContainerPresenter extends LifecyclePresenter<RemoveContainerView> {
    public final RemoveContainerDeps interactor;
    public BelnerelTrip currentTrip;
    public final NetworkStatus networkUtils;
    public BelnerelTask currentTask;
    /**
     * Compared with each delivery task's drop number in applyTrip; when no task matches,
     * currentTask and the view are left untouched.
     */
    public String taskId = "";

    public RemoveContainerPresenter(RemoveContainerDeps interactor, NetworkStatus networkUtils) {
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        Intrinsics.checkNotNullParameter(networkUtils, "networkUtils");
        this.interactor = interactor;
        this.networkUtils = networkUtils;
    }

    /**
     * Loading is shown on subscribe; doFinally hides it and calls onRemoveFinished on both success
     * and failure. On failure the buttons are re-enabled and the error logged, with no network
     * error shown. No scheduler is applied in this method, so the callbacks run on whatever thread
     * fetchCurrentTrip emits on.
     */
    public final void loadCurrentTrip(boolean forceNet) {
        addDisposable(this.interactor.tripRepository.fetchCurrentTrip(forceNet).doOnSubscribe(new Consumer() {
            @Override
            public void accept(Object it) {
                RemoveContainerView view = RemoveContainerPresenter.this.view;
                if (view != null) {
                    view.showLoading();
                }
            }
        }).doFinally(new Action() {
            @Override
            public final void run() {
                RemoveContainerView view = RemoveContainerPresenter.this.view;
                if (view != null) {
                    view.hideLoading();
                }
                RemoveContainerView view2 = RemoveContainerPresenter.this.view;
                if (view2 != null) {
                    view2.onRemoveFinished();
                }
            }
        }).subscribe(new Consumer() {
            @Override
            public void accept(Object result) {
                BelnerelTrip trip = (BelnerelTrip) result;
                RemoveContainerPresenter presenter = RemoveContainerPresenter.this;
                Intrinsics.checkNotNullExpressionValue(trip, "it");
                presenter.applyTrip(trip);
            }
        }, new Consumer() {
            @Override
            public void accept(Object error) {
                Throwable it = (Throwable) error;
                RemoveContainerView view = RemoveContainerPresenter.this.view;
                if (view != null) {
                    view.setButtonsEnabled(true);
                }
                AppUtilsKt.logError(AppUtilsKt.getTagName(RemoveContainerPresenter.this), it, "Error on load current trip");
            }
        }));
    }

    /**
     * The loop has no break, so when several tasks share the drop number each match updates the
     * view in turn and currentTask ends up as the last one.
     */
    public final void applyTrip(BelnerelTrip trip) {
        this.currentTrip = trip;
        for (BelnerelTask task : trip.getDeliveryTasks()) {
            if (Intrinsics.areEqual(this.taskId, task.getDropNumber())) {
                this.currentTask = task;
                BelnerelTask belnerelTask = this.currentTask;
                if (belnerelTask == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currentTask");
                    throw null;
                } else if (belnerelTask.getOrderLines().isEmpty()) {
                    RemoveContainerView view = this.view;
                    if (view != null) {
                        view.goBack();
                    }
                } else {
                    BelnerelTask belnerelTask2 = this.currentTask;
                    if (belnerelTask2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("currentTask");
                        throw null;
                    }
                    String dropNumber = belnerelTask2.getDropNumber();
                    RemoveContainerView view2 = this.view;
                    if (view2 != null) {
                        BelnerelTask belnerelTask3 = this.currentTask;
                        if (belnerelTask3 != null) {
                            // The stop details pair the drop number with the external id of the
                            // task's pickup location.
                            view2.showStopDetails(dropNumber, belnerelTask3.getPickupLocation().getExternalId());
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("currentTask");
                            throw null;
                        }
                    }
                    RemoveContainerView view3 = this.view;
                    if (view3 != null) {
                        BelnerelTask belnerelTask4 = this.currentTask;
                        if (belnerelTask4 != null) {
                            // The title count is the order-line count: 3 lines give showTitle(3)
                            // and three list items below.
                            view3.showTitle(belnerelTask4.getOrderLines().size());
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("currentTask");
                            throw null;
                        }
                    }
                    RemoveContainerView view4 = this.view;
                    if (view4 != null) {
                        BelnerelTask belnerelTask5 = this.currentTask;
                        if (belnerelTask5 != null) {
                            Iterable<OrderLine> orderLines = belnerelTask5.getOrderLines();
                            ArrayList<ContainerListItem> items = new ArrayList<>();
                            if (orderLines != null) {
                                for (OrderLine line : orderLines) {
                                    // Each item wraps its order line together with a new
                                    // RemoveContainerRef holding this presenter.
                                    items.add(new ContainerListItem(line, new RemoveContainerRef(this)));
                                }
                            }
                            view4.showOrderLines(items);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("currentTask");
                            throw null;
                        }
                    }
                }
            }
        }
    }
}
