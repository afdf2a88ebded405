/*
 * Drives a scan-to-deliver screen. It loads a trip through StopDeliveryInteractor, picks the stop
 * whose id equals stopId, and pushes stop and trip summaries to the ScanDeliverView. Each scanned
 * barcode becomes a delivered or failed order-line status posted through the interactor's
 * TripManager. The fields trip and currentTask are shared state: setTrip fills them, and the scan,
 * count and completion methods rely on a non-null currentTask, so a trip must be loaded and a stop
 * matched before they run. Behaviour branches on the trip type's ordinal (1, 3 or other) and on
 * SC_XD and DDU_SC; every view call is null-guarded and every Rx subscription goes to
 * addDisposable.
 */
package com.miroro.swift.belnerel.trips.scanDeliver;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.TaskEventStatusType;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.swift.belnerel.model.OrderLine;
import com.miroro.swift.belnerel.model.OrderLineStatus;
import com.miroro.swift.belnerel.model.BelnerelTask;
import com.miroro.swift.belnerel.model.BelnerelTrip;
import com.miroro.swift.belnerel.model.TripType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.util.AppUtilsKt;
import app.support.NetworkStatus;
import app.util2.RxTransformers;
import app.trip.status.TripManager;
import app.belnerel.scan.deliver.ContainerDeliveredAction;
import app.belnerel.scan.deliver.LoadingStartConsumer;
import app.belnerel.scan.deliver.MasterBarcodeScanAction;
import app.belnerel.scan.deliver.MasterBarcodeScanErrorConsumer;
import app.belnerel.scan.deliver.OrderIdFailureConsumer;
import app.belnerel.scan.deliver.OrderIdScanFailedRunnable;
import app.belnerel.scan.deliver.OrderIdScannedErrorConsumer;
import app.belnerel.scan.deliver.OrderIdScannedRunnable;
import app.belnerel.scan.deliver.OrderLineDeliveredAction;
import app.belnerel.scan.deliver.OrderLineScanCompleteAction;
import app.belnerel.scan.deliver.OrderLineScanErrorConsumer;
import app.belnerel.scan.deliver.OrderLineScannedErrorConsumer;
import app.belnerel.scan.deliver.ScanDeliverView;
import app.belnerel.scan.deliver.ScanProgressConsumer;
import app.belnerel.scan.deliver.ShowProgressConsumer;
import app.belnerel.scan.deliver.StopDeliveredEventAction;
import app.belnerel.scan.deliver.StopDeliveryErrorConsumer;
import app.belnerel.scan.deliver.StopDeliveryInteractor;
import app.belnerel.scan.deliver.TripDeliveryErrorConsumer;
import app.belnerel.scan.deliver.TripFailureConsumer;
import app.belnerel.scan.deliver.TripStartConsumer;
import app.belnerel.scan.deliver.ViewTripCompletedRunnable;
import app.belnerel.scan.deliver.list.StopLoadItem;
import app.belnerel.load.list.ContainerItem;
import unnamed.ScanDeliverRunnable;

import io.reactivex.functions.Consumer;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ScanDeliverPresenter extends LifecyclePresenter<ScanDeliverView> {
    /**
     * Read and reset by clearLoadingState: when set and the SC_XD check there is false, actions
     * are disabled; clearLoadingState clears it in every case.
     */
    public boolean needsReload;
    public boolean pendingRefresh;

    /**
     * Stop the screen works on. setTrip sets it to the task whose id equals stopId, and a
     * type-ordinal-3 scan in onBarcodeScanned reassigns it while searching. The count, scan and
     * completion methods dereference it, so it must be non-null before they run.
     */
    public BelnerelTask currentTask;

    /**
     * Last trip handed to setTrip; null until the first load succeeds. Methods that check it skip
     * their request or view update while it is null.
     */
    public BelnerelTrip trip;

    /**
     * Matched against each delivery task id in setTrip for trips whose type ordinal is not 3; with
     * no match no stop is shown and currentTask keeps its previous value.
     */
    public String stopId;

    public boolean stopEnabled;

    public final StopDeliveryInteractor interactor;

    public final NetworkStatus networkUtils;

    /**
     * Single list instance reused by setTrip: it is cleared and refilled, then the same instance
     * is passed to showTaskList.
     */
    public List<StopLoadItem> tripItems;

    public List<BelnerelTask> tasks;

    /**
     * Both collaborators are required; the Kotlin null checks throw before any field is set.
     * tripItems and tasks start empty.
     */
    public ScanDeliverPresenter(StopDeliveryInteractor stopDeliveryInteractor, NetworkStatus networkStatus) {
        Intrinsics.checkNotNullParameter(stopDeliveryInteractor, "interactor");
        Intrinsics.checkNotNullParameter(networkStatus, "networkUtils");
        this.interactor = stopDeliveryInteractor;
        this.networkUtils = networkStatus;
        this.tripItems = new ArrayList<>();
        this.tasks = new ArrayList<>();
    }

    /**
     * Only the DELIVERED status counts, so LOADED or FAILED lines are both treated as not
     * delivered. The delivered counts and the checks in showTripStatus, isScXdAllDelivered and
     * areAllTasksDelivered go through it.
     */
    public final boolean isDelivered(OrderLine orderLine) {
        return orderLine.getLineStatus() == OrderLineStatus.DELIVERED;
    }

    /**
     * Fetches the trip once per call. forceRefresh goes both to the interactor and on to setTrip,
     * where it silences the status dialog of showTripStatus. Progress is shown when the
     * subscription starts.
     */
    public final void loadCurrentTrip(boolean forceRefresh) {
        io.reactivex.disposables.Disposable subscribe = AppUtilsKt.applySchedulersSingle(this.interactor.loadTrip(forceRefresh))
                .doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(Object disposable) {
                        ScanDeliverView scanDeliverView = ScanDeliverPresenter.this.view;
                        if (scanDeliverView != null) {
                            scanDeliverView.showProgress();
                        }
                    }
                }).doFinally(new io.reactivex.functions.Action() {
                    // doFinally runs after the success or error consumer below has returned, and
                    // also on disposal. So showNoTrip and hideProgress are called in each of those
                    // cases, after setTrip on success.
                    @Override
                    public final void run() {
                        ScanDeliverView scanDeliverView = ScanDeliverPresenter.this.view;
                        if (scanDeliverView != null) {
                            scanDeliverView.showNoTrip();
                        }
                        ScanDeliverView scanDeliverView2 = ScanDeliverPresenter.this.view;
                        if (scanDeliverView2 != null) {
                            scanDeliverView2.hideProgress();
                        }
                    }
                }).subscribe(new Consumer() {
                    @Override
                    public void accept(Object result) {
                        BelnerelTrip loadedTrip = (BelnerelTrip) result;
                        ScanDeliverPresenter presenter = ScanDeliverPresenter.this;
                        Intrinsics.checkNotNullExpressionValue(loadedTrip, "it");
                        presenter.setTrip(loadedTrip, forceRefresh);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object result) {
                        // On failure the actions are re-enabled so the user can try again, and the
                        // error is logged under this class's tag; trip and currentTask keep their
                        // earlier values.
                        Throwable error = (Throwable) result;
                        ScanDeliverView scanDeliverView = ScanDeliverPresenter.this.view;
                        if (scanDeliverView != null) {
                            scanDeliverView.showNoTrip();
                        }
                        ScanDeliverView scanDeliverView2 = ScanDeliverPresenter.this.view;
                        if (scanDeliverView2 != null) {
                            scanDeliverView2.setActionsEnabled(true);
                        }
                        AppUtilsKt.logError(AppUtilsKt.getTagName(ScanDeliverPresenter.this), error, "Error on load current trip");
                    }
                });
        Intrinsics.checkNotNullExpressionValue(subscribe, "interactor.loadTrip(forc" +
                "\u2026trip\")\n                })");
        addDisposable(subscribe);
    }

    /**
     * Stores the trip and renders it. For type ordinals other than 3, it looks for the stop with
     * id stopId and, per match, shows its summary, counts and order lines before refreshing the
     * trip UI and status; with no match nothing is rendered. For ordinal 3 it shows the whole trip
     * as a task list instead and leaves currentTask unchanged.
     */
    public final void setTrip(BelnerelTrip trip2, boolean forRefresh) {
        this.trip = trip2;
        if (trip2.getType().ordinal() != 3) {
            for (BelnerelTask next2 : trip2.getDeliveryTasks()) {
                if (Intrinsics.areEqual(this.stopId, next2.getId())) {
                    this.currentTask = next2;
                    BelnerelTrip belnerelTrip = this.trip;
                    // SC_XD trips display drop number "1"; other types show the task's own drop
                    // number. this.trip was just set, so the null branch is not taken here.
                    String dropNumber = (belnerelTrip != null ? belnerelTrip.getType() : null) == TripType.SC_XD ? "1" : this.currentTask.getDropNumber();
                    ScanDeliverView scanDeliverView3 = this.view;
                    if (scanDeliverView3 != null) {
                        scanDeliverView3.showStopSummary(dropNumber, this.currentTask.getCustomerInfo().getFullAddress());
                    }
                    ScanDeliverView scanDeliverView4 = this.view;
                    if (scanDeliverView4 != null) {
                        // countDeliveredLines has a side effect. When every line of the stop is
                        // delivered, including a stop with no lines (0 of 0), it stops refreshing
                        // and shows the completion prompt before the pending count appears.
                        // Example: 3 delivered of 3 gives the prompt, then showPendingCount(3, 3).
                        scanDeliverView4.showPendingCount(countDeliveredLines(), countCurrentTaskLines());
                    }
                    ScanDeliverView scanDeliverView5 = this.view;
                    if (scanDeliverView5 != null) {
                        List<OrderLine> orderLines = this.currentTask.getOrderLines();
                        ArrayList<ContainerItem> arrayList2 = new ArrayList<>();
                        if (orderLines != null) {
                            for (OrderLine containerItem : orderLines) {
                                // Each line is wrapped with the constructor flag false and then
                                // marked selected, so every order line is shown as selected.
                                ContainerItem containerItem2 = new ContainerItem(containerItem, false);
                                containerItem2.selected = true;
                                arrayList2.add(containerItem2);
                            }
                        }
                        scanDeliverView5.showOrderLines(arrayList2);
                    }
                    // Runs inside the loop, once per task whose id matches stopId.
                    refreshTripUi();
                    showTripStatus(forRefresh);
                }
            }
        } else {
            // Type ordinal 3: no single stop is chosen. The trip summary and status are refreshed
            // first, then the task list is rebuilt.
            ScanDeliverView scanDeliverView = this.view;
            if (scanDeliverView != null) {
                scanDeliverView.showTripRefreshed();
            }
            refreshTripUi();
            showTripStatus(forRefresh);
            ScanDeliverView scanDeliverView2 = this.view;
            if (scanDeliverView2 != null) {
                List<BelnerelTask> deliveryTasks = trip2.getDeliveryTasks();
                this.tripItems.clear();
                ArrayList<BelnerelTask> arrayList = new ArrayList<>();
                for (BelnerelTask next : deliveryTasks) {
                    // Tasks whose delivery status equals REJECTED's name, ignoring case, are left
                    // out, so a status of "rejected" is dropped too.
                    if (!StringsKt.equals(next.getDeliveryStatus(), TaskStatusType.REJECTED.name(), true)) {
                        arrayList.add(next);
                    }
                }
                // The kept tasks are listed in reverse order: A, B, C becomes C, B, A, each
                // wrapped with flag false.
                for (Iterator iterator = CollectionsKt.reversed(arrayList).iterator(); iterator.hasNext();) {
                    BelnerelTask stopLoadItem = (BelnerelTask) iterator.next();
                    this.tripItems.add(new StopLoadItem(stopLoadItem, false));
                }
                scanDeliverView2.showTaskList(this.tripItems);
            }
        }
    }

    /**
     * Shows the status dialog after a load. Nothing is shown when forRefresh is true, so a forced
     * refresh updates the screen silently.
     */
    public final void showTripStatus(boolean forRefresh) {
        if (!forRefresh) {
            BelnerelTrip belnerelTrip = this.trip;
            TripType type;
            if (belnerelTrip != null) {
                type = belnerelTrip.getType();
            } else {
                type = null;
            }
            if (type != null) {
                int ordinal = type.ordinal();
                // Type ordinal 1: a stop with 0 of 4 lines delivered gets showStopComplete; once
                // one line is delivered it gets showScanSuccess.
                if (ordinal == 1) {
                    // true when no order line of the current stop is delivered yet
                    boolean noneDelivered = true;
                    List<OrderLine> orderLines = this.currentTask.getOrderLines();
                    // A List is always a Collection, so this is only an emptiness check. An empty
                    // stop keeps noneDelivered true and is shown as undelivered.
                    if (!(orderLines instanceof Collection) || !orderLines.isEmpty()) {
                        Iterator<OrderLine> it = orderLines.iterator();
                        while (it.hasNext()) {
                            if (isDelivered(it.next())) {
                                noneDelivered = false;
                                break;
                            }
                        }
                    }
                    if (noneDelivered) {
                        ScanDeliverView scanDeliverView = this.view;
                        if (scanDeliverView != null) {
                            scanDeliverView.showStopComplete();
                        }
                        return;
                    }
                    ScanDeliverView scanDeliverView = this.view;
                    if (scanDeliverView != null) {
                        scanDeliverView.showScanSuccess();
                    }
                    return;
                }
                // Type ordinal 3: when no task of the trip has a delivered line, the reject dialog
                // is shown. A null result (no trip or no task list) and FALSE both lead to
                // showScanSuccess.
                if (ordinal == 3) {
                    if (areAllTasksDelivered() != null && Intrinsics.areEqual(areAllTasksDelivered(), Boolean.TRUE)) {
                        ScanDeliverView scanDeliverView3 = this.view;
                        if (scanDeliverView3 != null) {
                            scanDeliverView3.showRejectDialog();
                        }
                        return;
                    }
                    ScanDeliverView scanDeliverView2 = this.view;
                    if (scanDeliverView2 != null) {
                        scanDeliverView2.showScanSuccess();
                    }
                    return;
                }
            }
            // Any other type, and a null type, show scan success.
            ScanDeliverView scanDeliverView = this.view;
            if (scanDeliverView != null) {
                scanDeliverView.showScanSuccess();
            }
        }
    }

    /**
     * One flag drives both the scan toggle and the busy state, and the value is also kept in
     * stopEnabled.
     */
    public final void setStopEnabled(boolean enabled) {
        this.stopEnabled = enabled;
        ScanDeliverView scanDeliverView = this.view;
        if (scanDeliverView != null) {
            scanDeliverView.setScanEnabled(enabled);
        }
        ScanDeliverView scanDeliverView2 = this.view;
        if (scanDeliverView2 != null) {
            scanDeliverView2.setBusyState(enabled);
        }
    }

    /**
     * Routes a scanned value by trip type. A deliverable match starts the one-second refresh timer
     * and is then posted as delivered; a miss is posted as failed.
     */
    public final void onBarcodeScanned(String scannedValue) {
        TripType type;
        Intrinsics.checkNotNullParameter(scannedValue, "scannedValue");
        BelnerelTrip belnerelTrip = this.trip;
        if (belnerelTrip != null) {
            type = belnerelTrip.getType();
        } else {
            type = null;
        }
        if (type != null) {
            int ordinal = type.ordinal();
            // Type ordinal 1 compares the whole scan with the current stop's order id,
            // case-sensitively. Equal means the full order is delivered via the master barcode;
            // anything else is posted as a failed master scan after onTripTypeChanged.
            if (ordinal == 1) {
                if (Intrinsics.areEqual(scannedValue, this.currentTask.getOrderId())) {
                    startRefreshTimer();
                    scanMasterBarcode(true, scannedValue);
                    return;
                }
                BelnerelTrip belnerelTrip2 = this.trip;
                if (belnerelTrip2 != null) {
                    onTripTypeChanged(belnerelTrip2.getType());
                }
                scanMasterBarcode(false, scannedValue);
                return;
            } else if (ordinal == 3) {
                // Type ordinal 3 searches every task of the trip. currentTask is reassigned to
                // each task until a match is found, so afterwards it is the task holding the first
                // match, or the last task when nothing matched. Example: tasks T1, T2, T3 with the
                // scan matching a line in T2 leave currentTask at T2; no match leaves T3; an empty
                // task list leaves it unchanged.
                BelnerelTrip belnerelTrip3 = this.trip;
                List<BelnerelTask> deliveryTasks = belnerelTrip3 != null ? belnerelTrip3.getDeliveryTasks() : null;
                OrderLine orderLine = null;
                OrderLine orderLine2 = null;
                if (deliveryTasks != null) {
                    for (BelnerelTask belnerelTask : deliveryTasks) {
                        if (orderLine == null && orderLine2 == null) {
                            this.currentTask = belnerelTask;
                            Iterator<OrderLine> it = belnerelTask.getOrderLines().iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                OrderLine next = it.next();
                                // A LOADED line with the same clipped id, ignoring case, is the
                                // deliverable match; the second pass over the same task looks for
                                // an already DELIVERED line.
                                if (StringsKt.equals(scannedValue, next.getClippedLineId(), true) && next.getLineStatus() == OrderLineStatus.LOADED) {
                                    orderLine = next;
                                    break;
                                }
                            }
                            Iterator<OrderLine> it2 = belnerelTask.getOrderLines().iterator();
                            while (true) {
                                if (!it2.hasNext()) {
                                    break;
                                }
                                OrderLine next2 = it2.next();
                                if (StringsKt.equals(scannedValue, next2.getClippedLineId(), true) && next2.getLineStatus() == OrderLineStatus.DELIVERED) {
                                    orderLine2 = next2;
                                    break;
                                }
                            }
                        }
                    }
                }
                // A LOADED match wins even if the same task also holds a DELIVERED line with that
                // id.
                if (orderLine != null) {
                    startRefreshTimer();
                    scanOrderLine(orderLine);
                    return;
                }
                BelnerelTrip belnerelTrip4 = this.trip;
                // An already delivered line on a DDU_SC trip shows the stop-delivered notice and
                // hides the refresh after three seconds; any other miss goes through
                // onTripTypeChanged. In both cases the value is then posted as failed for the
                // chosen currentTask.
                if (orderLine2 != null && (belnerelTrip4 != null ? belnerelTrip4.getType() : null) == TripType.DDU_SC) {
                    ScanDeliverView scanDeliverView = this.view;
                    if (scanDeliverView != null) {
                        scanDeliverView.showStopDelivered();
                    }
                    scheduleDelayedAction();
                } else if (belnerelTrip4 != null) {
                    onTripTypeChanged(belnerelTrip4.getType());
                }
                scanOrderBarcode(scannedValue, this.currentTask.getId());
                return;
            }
        }
        // Other types, and a trip with no type, search only the current stop. The clipped line id
        // is matched ignoring case, whatever the line's status; the first match is delivered,
        // otherwise the value is posted as failed.
        OrderLine orderLine3 = null;
        Iterator<OrderLine> it3 = this.currentTask.getOrderLines().iterator();
        while (true) {
            if (!it3.hasNext()) {
                break;
            }
            OrderLine next3 = it3.next();
            if (StringsKt.equals(scannedValue, next3.getClippedLineId(), true)) {
                orderLine3 = next3;
                break;
            }
        }
        if (orderLine3 != null) {
            startRefreshTimer();
            scanOrderLine(orderLine3);
            return;
        }
        BelnerelTrip belnerelTrip5 = this.trip;
        if (belnerelTrip5 != null) {
            onTripTypeChanged(belnerelTrip5.getType());
        }
        scanOrderBarcode(scannedValue, this.currentTask.getId());
    }

    /**
     * Posts a status for the whole current stop, keyed by the scanned order id with source
     * "MASTER". Offline, only the scanner error is shown. isFullTrip true posts DELIVERED and lets
     * the interactor's actions react before the presenter's OrderIdScanned handlers run; false
     * posts FAILED without those interactor actions. Without a trip nothing is sent.
     */
    public final void scanMasterBarcode(boolean isFullTrip, String barcode) {
        if (!this.networkUtils.isOnline()) {
            ScanDeliverView scanDeliverView = this.view;
            if (scanDeliverView != null) {
                scanDeliverView.showScannerError();
            }
        } else if (isFullTrip) {
            BelnerelTrip belnerelTrip = this.trip;
            if (belnerelTrip != null) {
                StopDeliveryInteractor stopDeliveryInteractor = this.interactor;
                BelnerelTask belnerelTask = this.currentTask;
                // These checks throw on a null interactor, trip, task or barcode before any
                // request is built.
                Objects.requireNonNull(stopDeliveryInteractor);
                Intrinsics.checkNotNullParameter(belnerelTrip, "trip");
                Intrinsics.checkNotNullParameter(belnerelTask, "task");
                Intrinsics.checkNotNullParameter(barcode, "orderId");
                TripManager tripManager = stopDeliveryInteractor.tripRepository;
                String id = belnerelTask.getId();
                Objects.requireNonNull(tripManager);
                Intrinsics.checkNotNullParameter(belnerelTrip, "trip");
                Intrinsics.checkNotNullParameter(id, "taskId");
                Intrinsics.checkNotNullParameter(barcode, "orderId");
                io.reactivex.Completable masterBarcodeCompletable = tripManager.remoteTripData.postOrderLineStatus(belnerelTrip, id, barcode, OrderLineStatus.DELIVERED, "MASTER")
                        .subscribeOn(RxTransformers.IO_SCHEDULER).observeOn(RxTransformers.MAIN_SCHEDULER)
                        .doOnComplete(new MasterBarcodeScanAction(stopDeliveryInteractor, belnerelTrip, barcode))
                        .doOnError(new MasterBarcodeScanErrorConsumer<>(stopDeliveryInteractor, belnerelTrip));
                io.reactivex.disposables.Disposable q = AppUtilsKt.applySchedulersCompletable(masterBarcodeCompletable).subscribe(new OrderIdScannedRunnable(this, barcode), new OrderIdScannedErrorConsumer<>(this, barcode));
                Intrinsics.checkNotNullExpressionValue(q, "interactor.masterBarcode" +
                        "\u2026 true)\n                })");
                addDisposable(q);
            }
        } else {
            // The task id is read before the trip check, so currentTask must be non-null even when
            // no trip is loaded.
            String id2 = this.currentTask.getId();
            BelnerelTrip belnerelTrip2 = this.trip;
            if (belnerelTrip2 != null) {
                StopDeliveryInteractor stopDeliveryInteractor2 = this.interactor;
                Objects.requireNonNull(stopDeliveryInteractor2);
                Intrinsics.checkNotNullParameter(belnerelTrip2, "trip");
                Intrinsics.checkNotNullParameter(barcode, "orderId");
                TripManager tripManager = stopDeliveryInteractor2.tripRepository;
                Objects.requireNonNull(tripManager);
                Intrinsics.checkNotNullParameter(belnerelTrip2, "trip");
                Intrinsics.checkNotNullParameter(barcode, "orderId");
                io.reactivex.Completable failedCompletable = tripManager.remoteTripData.postOrderLineStatus(belnerelTrip2, id2, barcode, OrderLineStatus.FAILED, "MASTER")
                        .subscribeOn(RxTransformers.IO_SCHEDULER).observeOn(RxTransformers.MAIN_SCHEDULER);
                io.reactivex.disposables.Disposable q2 = AppUtilsKt.applySchedulersCompletable(failedCompletable).subscribe(new OrderIdScanFailedRunnable(this, barcode, id2), new OrderIdFailureConsumer<>(this, barcode, id2));
                Intrinsics.checkNotNullExpressionValue(q2, "interactor.masterBarcode" +
                        "\u2026(true)\n                })");
                addDisposable(q2);
            }
        }
    }

    /**
     * Records a single order line as DELIVERED through TripManager.recordOrderLineEvent for the
     * current stop. Offline, only the scanner error is shown; without a trip nothing is sent.
     */
    public final void scanOrderLine(OrderLine orderLine) {
        if (!this.networkUtils.isOnline()) {
            ScanDeliverView scanDeliverView = this.view;
            if (scanDeliverView != null) {
                scanDeliverView.showScannerError();
            }
        } else {
            BelnerelTrip belnerelTrip = this.trip;
            if (belnerelTrip != null) {
                StopDeliveryInteractor stopDeliveryInteractor = this.interactor;
                BelnerelTask belnerelTask = this.currentTask;
                Objects.requireNonNull(stopDeliveryInteractor);
                Intrinsics.checkNotNullParameter(belnerelTrip, "trip");
                Intrinsics.checkNotNullParameter(belnerelTask, "task");
                Intrinsics.checkNotNullParameter(orderLine, "orderLine");
                TripManager tripManager = stopDeliveryInteractor.tripRepository;
                String id = belnerelTask.getId();
                String id2 = orderLine.getId();
                Objects.requireNonNull(tripManager);
                Intrinsics.checkNotNullParameter(belnerelTrip, "trip");
                Intrinsics.checkNotNullParameter(id, "taskId");
                Intrinsics.checkNotNullParameter(id2, "orderLineId");
                // ContainerDeliveredAction and TripDeliveryErrorConsumer are attached inside the
                // interactor chain, so they run before the presenter's own handlers below.
                io.reactivex.Completable applySchedulersCompletable = AppUtilsKt.applySchedulersCompletable(TripManager.recordOrderLineEvent(tripManager, belnerelTrip, id, id2, OrderLineStatus.DELIVERED, null, 16).subscribeOn(RxTransformers.IO_SCHEDULER).observeOn(RxTransformers.MAIN_SCHEDULER).doOnComplete(new ContainerDeliveredAction(stopDeliveryInteractor, belnerelTrip)).doOnError(new TripDeliveryErrorConsumer<>(stopDeliveryInteractor, belnerelTrip)));
                // Presenter callbacks: ScanProgressConsumer when the request starts,
                // OrderLineDeliveredAction on success and OrderLineScannedErrorConsumer on error.
                // OrderLineScanCompleteAction runs after either, or on disposal.
                io.reactivex.disposables.Disposable q = applySchedulersCompletable.doOnSubscribe(new ScanProgressConsumer<>(this, orderLine)).doFinally(new OrderLineScanCompleteAction(this, orderLine)).subscribe(new OrderLineDeliveredAction(belnerelTrip, this, orderLine), new OrderLineScannedErrorConsumer<>(this, orderLine));
                Intrinsics.checkNotNullExpressionValue(q, "interactor.orderLineScan" +
                        "\u2026(true)\n                })");
                addDisposable(q);
            }
        }
    }

    /**
     * Posts the scanned value as a failed order line of taskId via markOrderLineFailed.
     * onBarcodeScanned uses it when a type-ordinal-3 or other-type scan finds no deliverable line.
     * Offline, only the scanner error is shown; without a trip nothing is sent.
     */
    public final void scanOrderBarcode(String barcode, String taskId) {
        if (!this.networkUtils.isOnline()) {
            ScanDeliverView scanDeliverView = this.view;
            if (scanDeliverView != null) {
                scanDeliverView.showScannerError();
            }
        } else {
            BelnerelTrip belnerelTrip = this.trip;
            if (belnerelTrip != null) {
                StopDeliveryInteractor stopDeliveryInteractor = this.interactor;
                Objects.requireNonNull(stopDeliveryInteractor);
                Intrinsics.checkNotNullParameter(belnerelTrip, "trip");
                Intrinsics.checkNotNullParameter(barcode, "orderLineId");
                io.reactivex.Completable orderLineCompletable = stopDeliveryInteractor.tripRepository.markOrderLineFailed(belnerelTrip, barcode, taskId)
                        .subscribeOn(RxTransformers.IO_SCHEDULER).observeOn(RxTransformers.MAIN_SCHEDULER);
                io.reactivex.Completable applySchedulersCompletable = AppUtilsKt.applySchedulersCompletable(orderLineCompletable)
                        .doOnSubscribe(new ShowProgressConsumer<>(this, barcode, taskId));
                ScanDeliverRunnable finallyAction = new ScanDeliverRunnable(0, this, barcode, taskId);
                // Building CompletableDoFinally directly works like calling doFinally.
                // ScanDeliverRunnable with mode 0 runs after success, error or disposal; mode 1
                // runs on success; OrderLineScanErrorConsumer handles errors.
                io.reactivex.disposables.Disposable q = new io.reactivex.internal.operators.completable.CompletableDoFinally(applySchedulersCompletable, finallyAction).subscribe(new ScanDeliverRunnable(1, this, barcode, taskId), new OrderLineScanErrorConsumer<>(this, barcode, taskId));
                Intrinsics.checkNotNullExpressionValue(q, "interactor.orderLineScan" +
                        "\u2026(true)\n                })");
                addDisposable(q);
            }
        }
    }

    /**
     * Offline, the actions are re-enabled and nothing is posted. A forced completion, or an SC_XD
     * stop with any line delivered, completes right away. Otherwise the undelivered count decides:
     * 5 lines with 3 delivered gives 2, so showTripType(2, type) asks the user, while 0 left
     * completes the stop.
     */
    public final void attemptCompleteStop(boolean forceComplete) {
        if (!this.networkUtils.isOnline()) {
            ScanDeliverView scanDeliverView = this.view;
            if (scanDeliverView != null) {
                scanDeliverView.setActionsEnabled(true);
            }
            return;
        }
        if (forceComplete || isScXdAllDelivered()) {
            completeStop();
        } else {
            // countDeliveredLines may also show the completion prompt here when every line is
            // delivered. With no trip loaded, a positive remainder shows nothing.
            int countCurrentTaskLines = countCurrentTaskLines() - countDeliveredLines();
            if (countCurrentTaskLines > 0) {
                BelnerelTrip belnerelTrip = this.trip;
                if (belnerelTrip != null) {
                    ScanDeliverView scanDeliverView2 = this.view;
                    if (scanDeliverView2 != null) {
                        scanDeliverView2.showTripType(countCurrentTaskLines, belnerelTrip.getType());
                    }
                }
            } else {
                completeStop();
            }
        }
    }

    // true for an SC_XD trip once any order line of the current stop is delivered
    public final boolean isScXdAllDelivered() {
        TripType tripType;
        BelnerelTrip belnerelTrip = this.trip;
        if (belnerelTrip != null) {
            tripType = belnerelTrip.getType();
        } else {
            tripType = null;
        }
        if (tripType == TripType.SC_XD) {
            List<OrderLine> orderLines = this.currentTask.getOrderLines();
            if (!(orderLines instanceof Collection) || !orderLines.isEmpty()) {
                for (OrderLine isDelivered : orderLines) {
                    if (isDelivered(isDelivered)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Posts the DELIVERED task status for the current stop through taskStatusUseCase; the
     * interactor's StopDeliveredEventAction or StopDeliveryErrorConsumer run first. Progress shows
     * at subscription, StopCompletionAction step 0 hides it afterwards, and step 1 decides on
     * success whether to reload the trip. Without a trip nothing is posted.
     */
    public final void completeStop() {
        BelnerelTrip belnerelTrip = this.trip;
        if (belnerelTrip != null) {
            StopDeliveryInteractor stopDeliveryInteractor = this.interactor;
            BelnerelTask belnerelTask = this.currentTask;
            Objects.requireNonNull(stopDeliveryInteractor);
            Intrinsics.checkNotNullParameter(belnerelTrip, "trip");
            Intrinsics.checkNotNullParameter(belnerelTask, "task");
            io.reactivex.Completable applySchedulersCompletable = AppUtilsKt.applySchedulersCompletable(stopDeliveryInteractor.taskStatusUseCase.postTaskStatus(belnerelTrip, belnerelTask, TaskEventStatusType.DELIVERED).doOnComplete(new StopDeliveredEventAction(stopDeliveryInteractor, belnerelTrip)).doOnError(new StopDeliveryErrorConsumer<>(stopDeliveryInteractor, belnerelTrip)))
                    .doOnSubscribe(new Consumer() {
                        @Override
                        public void accept(Object disposable) {
                            ScanDeliverView scanDeliverView = ScanDeliverPresenter.this.view;
                            if (scanDeliverView != null) {
                                scanDeliverView.showProgress();
                            }
                        }
                    });
            StopCompletionAction finallyAction = new StopCompletionAction(0, this);
            io.reactivex.disposables.Disposable q = new io.reactivex.internal.operators.completable.CompletableDoFinally(applySchedulersCompletable, finallyAction).subscribe(new StopCompletionAction(1, this), new Consumer() {
                @Override
                public void accept(Object result) {
                    // On failure the error is logged, actions are re-enabled for a retry and
                    // showAlneZa is called.
                    Throwable error = (Throwable) result;
                    AppUtilsKt.logError(AppUtilsKt.getTagName(ScanDeliverPresenter.this), error, "Error on completing stop");
                    ScanDeliverView scanDeliverView = ScanDeliverPresenter.this.view;
                    if (scanDeliverView != null) {
                        scanDeliverView.setActionsEnabled(true);
                    }
                    ScanDeliverView scanDeliverView2 = ScanDeliverPresenter.this.view;
                    if (scanDeliverView2 != null) {
                        scanDeliverView2.showAlneZa();
                    }
                }
            });
            Intrinsics.checkNotNullExpressionValue(q, "interactor.completeStop(" +
                    "\u2026tton()\n                })");
            addDisposable(q);
        }
    }

    /**
     * Counts the current stop's delivered lines. The check on the new count follows the Kotlin
     * count idiom: if it wraps past Integer.MAX_VALUE into a negative value, throwCountOverflow
     * throws.
     */
    public final int countDeliveredLines() {
        List<OrderLine> orderLines = this.currentTask.getOrderLines();
        int i = 0;
        if (!(orderLines instanceof Collection) || !orderLines.isEmpty()) {
            for (OrderLine isDelivered : orderLines) {
                if (isDelivered(isDelivered) && (i = i + 1) < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        // When the count equals the stop's line total, the refresh is stopped and the completion
        // prompt shown. An empty stop gives 0 == 0, so it also triggers the prompt.
        if (i == countCurrentTaskLines()) {
            ScanDeliverView scanDeliverView = this.view;
            if (scanDeliverView != null) {
                scanDeliverView.setRefreshing(false);
            }
            ScanDeliverView scanDeliverView2 = this.view;
            if (scanDeliverView2 != null) {
                scanDeliverView2.showCompletionPrompt();
            }
        }
        return i;
    }

    /**
     * Total lines of the current stop; needs currentTask and its line list to be non-null.
     */
    public final int countCurrentTaskLines() {
        return this.currentTask.getOrderLines().size();
    }

    /**
     * Sums line counts across every delivery task: tasks with 2 and 3 lines give 5; the result is
     * 0 without a trip or task list.
     */
    public final int countAllLines() {
        List<BelnerelTask> deliveryTasks;
        int i = 0;
        BelnerelTrip belnerelTrip = this.trip;
        if (!(belnerelTrip == null || (deliveryTasks = belnerelTrip.getDeliveryTasks()) == null)) {
            for (BelnerelTask orderLines : deliveryTasks) {
                i += orderLines.getOrderLines().size();
            }
        }
        return i;
    }

    /**
     * Same walk as countAllLines, but counts only delivered lines per task, with the same overflow
     * guard. refreshTripUi shows the pair as completed of total, for example 1 of 5.
     */
    public final int countAllDelivered() {
        List<BelnerelTask> deliveryTasks;
        int i = 0;
        BelnerelTrip belnerelTrip = this.trip;
        if (!(belnerelTrip == null || (deliveryTasks = belnerelTrip.getDeliveryTasks()) == null)) {
            for (BelnerelTask orderLines : deliveryTasks) {
                List<OrderLine> orderLines2 = orderLines.getOrderLines();
                int deliveredInTask = 0;
                if (!(orderLines2 instanceof Collection) || !orderLines2.isEmpty()) {
                    for (OrderLine isDelivered : orderLines2) {
                        if (isDelivered(isDelivered) && (deliveredInTask = deliveredInTask + 1) < 0) {
                            CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                    }
                }
                i += deliveredInTask;
            }
        }
        return i;
    }

    /**
     * Passes the type to the view and schedules hideRefresh three seconds later; each call adds
     * its own timer.
     */
    public final void onTripTypeChanged(TripType tripType) {
        ScanDeliverView scanDeliverView = this.view;
        if (scanDeliverView != null) {
            scanDeliverView.setTripType(tripType);
        }
        scheduleDelayedAction();
    }

    /**
     * Type ordinal 1 shows the scan dialog and then settles the loading state. Ordinal 3 hides
     * trip details and shows rejected tasks and the trip-wide count, for example
     * showCompletedCount(1, 5). Other types and a null type change nothing.
     */
    public final void refreshTripUi() {
        TripType tripType;
        BelnerelTrip belnerelTrip = this.trip;
        if (belnerelTrip != null) {
            tripType = belnerelTrip.getType();
        } else {
            tripType = null;
        }
        if (tripType != null) {
            int ordinal = tripType.ordinal();
            if (ordinal != 1) {
                if (ordinal == 3) {
                    ScanDeliverView scanDeliverView2 = this.view;
                    if (scanDeliverView2 != null) {
                        scanDeliverView2.hideTripDetails();
                    }
                    ScanDeliverView scanDeliverView3 = this.view;
                    if (scanDeliverView3 != null) {
                        scanDeliverView3.showRejectedTasks();
                    }
                    ScanDeliverView scanDeliverView4 = this.view;
                    if (scanDeliverView4 != null) {
                        scanDeliverView4.showCompletedCount(countAllDelivered(), countAllLines());
                    }
                }
            } else {
                ScanDeliverView scanDeliverView5 = this.view;
                if (scanDeliverView5 != null) {
                    scanDeliverView5.showScanDialog();
                }
                clearLoadingState();
            }
        }
    }

    /**
     * An SC_XD stop with a delivered line hides the scanner and stops refreshing. Otherwise a
     * pending needsReload disables actions. The flag is cleared in every case, so the disable
     * happens at most once per time it is set.
     */
    public final void clearLoadingState() {
        if (isScXdAllDelivered()) {
            ScanDeliverView scanDeliverView = this.view;
            if (scanDeliverView != null) {
                scanDeliverView.hideScanner();
            }
            ScanDeliverView scanDeliverView2 = this.view;
            if (scanDeliverView2 != null) {
                scanDeliverView2.setRefreshing(false);
            }
        } else if (this.needsReload) {
            ScanDeliverView scanDeliverView3 = this.view;
            if (scanDeliverView3 != null) {
                scanDeliverView3.setActionsEnabled(false);
            }
        }
        this.needsReload = false;
    }

    // true when no task of the trip has a delivered order line; null without a trip
    public final Boolean areAllTasksDelivered() {
        List<BelnerelTask> deliveryTasks;
        BelnerelTrip belnerelTrip = this.trip;
        if (belnerelTrip == null || (deliveryTasks = belnerelTrip.getDeliveryTasks()) == null) {
            return null;
        }
        // An empty task list returns TRUE without looping; otherwise the scan stops at the first
        // delivered line and returns FALSE.
        if (deliveryTasks.isEmpty()) {
            return Boolean.TRUE;
        }
        Iterator<BelnerelTask> it = deliveryTasks.iterator();
        while (it.hasNext()) {
            List<OrderLine> orderLines = it.next().getOrderLines();
            if (!(orderLines instanceof Collection) || !orderLines.isEmpty()) {
                Iterator<OrderLine> it2 = orderLines.iterator();
                while (it2.hasNext()) {
                    if (isDelivered(it2.next())) {
                        return Boolean.FALSE;
                    }
                }
            }
        }
        return Boolean.TRUE;
    }

    /**
     * Shows the scan alert, then hands off to ViewTripCompletedRunnable one second later.
     */
    public final void startRefreshTimer() {
        ScanDeliverView scanDeliverView = this.view;
        if (scanDeliverView != null) {
            scanDeliverView.showAlert();
        }
        // The timer runs on IO_SCHEDULER and its completion is observed on MAIN_SCHEDULER, so
        // ViewTripCompletedRunnable runs there one second after the alert.
        addDisposable(io.reactivex.Completable.timer(1L, TimeUnit.SECONDS).subscribeOn(RxTransformers.IO_SCHEDULER).observeOn(RxTransformers.MAIN_SCHEDULER).subscribe(new ViewTripCompletedRunnable(this)));
    }

    public final void scheduleDelayedAction() {
        // hideRefresh runs three seconds after each call; overlapping calls each fire separately.
        addDisposable(io.reactivex.Completable.timer(3L, TimeUnit.SECONDS).subscribeOn(RxTransformers.IO_SCHEDULER).observeOn(RxTransformers.MAIN_SCHEDULER).subscribe(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                ScanDeliverView scanDeliverView = ScanDeliverPresenter.this.view;
                if (scanDeliverView != null) {
                    scanDeliverView.hideRefresh();
                }
            }
        }));
    }

    /**
     * Completes the trip's stops; TripStartConsumer then reloads the trip and shows it once every
     * stop is completed. Without a trip, nothing happens.
     */
    public final void completeTrip() {
        BelnerelTrip belnerelTrip = this.trip;
        if (belnerelTrip != null) {
            // deliverStop gets the whole trip rather than currentTask; LoadingStartConsumer runs
            // when the request starts and TripFailureConsumer handles errors.
            addDisposable(AppUtilsKt.applySchedulersSingle(this.interactor.deliverStop(belnerelTrip))
                    .doOnSubscribe(new LoadingStartConsumer<>(this))
                    .subscribe(new TripStartConsumer<>(belnerelTrip, this), new TripFailureConsumer<>(this)));
        }
    }
}
