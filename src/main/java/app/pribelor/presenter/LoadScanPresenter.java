/*
 * Presenter for the load-scan screen: it loads the current trip, lists its stops, matches scanned
 * barcodes to order lines and moves the trip on to checkout. loadTrip feeds showTrip, which stores
 * trip and rebuilds items or dduItems according to the trip type; onScan, the counts and
 * onContinue then read that state. showTrip must therefore run before onScan or checkout, which
 * throw while trip is unset. Every Rx subscription made here is passed to addDisposable, and
 * results and errors go back through the view held in value.
 */
package app.pribelor.presenter;

import actions.CreateLineAction;
import app.trip.status.TripManager;
import app.util.AppUtilsKt;
import com.miroro.swift.belnerel.model.CreateOrderLineRequest;
import com.miroro.swift.belnerel.model.OrderLine;
import com.miroro.swift.belnerel.model.OrderLineStatus;
import com.miroro.swift.belnerel.model.BelnerelTask;
import com.miroro.swift.belnerel.model.BelnerelTrip;
import com.miroro.swift.belnerel.model.TripType;
import app.util2.DisposableHolder;
import app.util2.RxTransformers;
import app.support.NetworkStatus;
import app.belnerel.load.list.EditableStopItem;
import app.belnerel.load.list.StopSummaryItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.completable.CompletableDoFinally;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LoadScanPresenter extends DisposableHolder<PribeLorView> {
    /**
     * Null until showTrip stores it; getTrip, onScan, proceedToCheckout and updateCompleteButton
     * throw Kotlin's UninitializedPropertyAccessException when they find it null.
     */
    public BelnerelTrip trip;
    /**
     * Compared case-insensitively with delivery task ids in showTrip for DDU_SC trips, and sent in
     * the create-line request by onScan; a null value throws there, in showTrip only when the trip
     * has at least one delivery task.
     */
    public String stopId;
    /**
     * Set by showTrip to the DDU_SC task that matches stopId; it keeps its previous value when no
     * task matches.
     */
    public BelnerelTask selectedTask;
    /**
     * Written by setInProgress together with the view's busy state.
     */
    public boolean isInProgress;
    public Function1 onScanned;
    public final BelnerelTripInteractor interactor;
    public final NetworkStatus networkUtils;
    /**
     * Stop summaries for trips that are not DDU_SC, in reversed delivery-task order; loadedCount,
     * totalCount and onScan read this list.
     */
    public List<StopSummaryItem> items = new ArrayList<>();
    /**
     * Holds at most one item, the DDU_SC task that matches stopId, and is rebuilt on each showTrip
     * for that type.
     */
    public List<EditableStopItem> dduItems = new ArrayList<>();

    public LoadScanPresenter(BelnerelTripInteractor belnerelTripInteractor, NetworkStatus networkStatus) {
        Intrinsics.checkNotNullParameter(belnerelTripInteractor, "interactor");
        Intrinsics.checkNotNullParameter(networkStatus, "networkUtils");
        this.interactor = belnerelTripInteractor;
        this.networkUtils = networkStatus;
    }

    /**
     * Counts order lines with status LOADED across all stops in items. Example: two stops, one
     * with 3 lines of which 2 are LOADED and one with 1 line that is not, give 2.
     */
    public final int loadedCount() {
        List<StopSummaryItem> list = this.items;
        int i = 0;
        for (StopSummaryItem stopSummaryItem : list) {
            List<OrderLine> orderLines = stopSummaryItem.task.getOrderLines();
            int loadedCount = 0;
            // An empty list short-circuits to 0 without iterating.
            if ((orderLines instanceof Collection) && orderLines.isEmpty()) {
                loadedCount = 0;
            } else {
                for (OrderLine orderLine : orderLines) {
                    // The increment runs only for LOADED lines, because && skips it otherwise; a
                    // count that wraps past Integer.MAX_VALUE turns negative and throws instead of
                    // returning a wrong total.
                    if ((orderLine.getLineStatus() == OrderLineStatus.LOADED) && (loadedCount = loadedCount + 1) < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
            }
            i += loadedCount;
        }
        return i;
    }

    /**
     * Starts the checkout call for the stored trip. Progress shows on subscribe and loading is
     * hidden however the call ends; success resets the scan field and shows the trip id, and
     * failure logs and shows a network error.
     */
    public final void proceedToCheckout() {
        BelnerelTripInteractor belnerelTripInteractor = this.interactor;
        BelnerelTrip belnerelTrip = this.trip;
        if (belnerelTrip != null) {
            Completable completable = belnerelTripInteractor.proceedToCheckout(belnerelTrip).doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) {
                    LoadScanPresenter.this.value.showProgress();
                }
            });
            // Wrapping the call in CompletableDoFinally runs IndexedAction 0 (hideLoading) after
            // success, error or disposal alike.
            IndexedAction finallyAction = new IndexedAction(0, this);
            addDisposable(new CompletableDoFinally(completable, finallyAction).subscribe(new IndexedAction(1, this), new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    AppUtilsKt.logError(AppUtilsKt.getTagName(LoadScanPresenter.this), throwable, "Error on proceed to checkout");
                    LoadScanPresenter.this.value.showNetworkError();
                }
            }));
            return;
        }
        // This helper throws, so the throw null after it never runs.
        Intrinsics.throwUninitializedPropertyAccessException("trip");
        throw null;
    }

    public final int remainingCount() {
        // Example: 5 order lines in items with 2 LOADED give 3. The result can be 0 but never
        // negative, since the loaded lines are a subset of the same lines.
        return totalCount() - loadedCount();
    }

    /**
     * A one-second timer on the IO scheduler, observed on the main scheduler, then hides the scan
     * hint; each successful scan starts its own timer.
     */
    public final void scheduleScanHintReset() {
        addDisposable(Completable.timer(1L, TimeUnit.SECONDS).subscribeOn(RxTransformers.IO_SCHEDULER).observeOn(RxTransformers.MAIN_SCHEDULER).subscribe(new Action() {
            @Override
            public final void run() {
                LoadScanPresenter.this.value.hideScanHint();
            }
        }));
    }

    /**
     * Sums the order-line counts of every stop in items, whatever their status.
     */
    public final int totalCount() {
        List<StopSummaryItem> list = this.items;
        int i = 0;
        for (StopSummaryItem stopSummaryItem : list) {
            i += stopSummaryItem.task.getOrderLines().size();
        }
        return i;
    }

    /**
     * DDU_SC trips enable complete and depart regardless of the counts. Other types enable complete
     * too, whatever remainingCount is, and never call enableDepart here.
     */
    public final void updateCompleteButton() {
        BelnerelTrip belnerelTrip = this.trip;
        if (belnerelTrip != null) {
            TripType type = belnerelTrip.getType();
            TripType tripType = TripType.DDU_SC;
            boolean completeEnabled = true;
            if (type == tripType) {
                value.setCompleteEnabled(true);
                value.enableDepart();
                return;
            }
            // With lines remaining, complete leads to the missing-container prompt (scan more or
            // proceed); with none it checks out, so it is shown in both cases.
            value.setCompleteEnabled(completeEnabled);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("trip");
        throw null;
    }

    /**
     * Non-null accessor for trip; before showTrip has run, it throws
     * UninitializedPropertyAccessException naming "trip".
     */
    public final BelnerelTrip getTrip() {
        BelnerelTrip belnerelTrip = this.trip;
        if (belnerelTrip != null) {
            return belnerelTrip;
        }
        Intrinsics.throwUninitializedPropertyAccessException("trip");
        throw null;
    }

    /**
     * Fetches the current trip, passing forceRefresh on to fetchCurrentTrip, and hands the result
     * to showTrip.
     */
    public final void loadTrip(boolean forceRefresh) {
        addDisposable(this.interactor.tripRepository.fetchCurrentTrip(forceRefresh).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
                LoadScanPresenter.this.value.showProgress();
            }
        }).doFinally(new Action() {
            @Override
            public final void run() {
                LoadScanPresenter.this.value.hideProgress();
                LoadScanPresenter.this.value.hideLoading();
            }
        }).subscribe(new Consumer<BelnerelTrip>() {
            @Override
            public void accept(BelnerelTrip belnerelTrip) {
                LoadScanPresenter loadScanPresenter = LoadScanPresenter.this;
                Intrinsics.checkNotNullExpressionValue(belnerelTrip, "it");
                loadScanPresenter.showTrip(belnerelTrip);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // The error path also hides progress itself, then shows the network error and
                // logs.
                LoadScanPresenter.this.value.hideProgress();
                LoadScanPresenter.this.value.showNetworkError();
                AppUtilsKt.logError(AppUtilsKt.getTagName(LoadScanPresenter.this), throwable, "Error on load current trip");
            }
        }));
    }

    /**
     * Checkout entry point. When offline it shows a network error; checkoutAnyway skips the count
     * check; otherwise any lines still to load block checkout.
     */
    public final void onContinue(boolean checkoutAnyway) {
        if (!this.networkUtils.isOnline()) {
            value.showNetworkError();
        } else if (checkoutAnyway) {
            proceedToCheckout();
        } else {
            int remainingCount = remainingCount();
            // Example: 2 of 5 lines loaded gives 3, so the view shows 3 and the scan field is
            // reset; with 0 left, checkout proceeds.
            if (remainingCount > 0) {
                value.showScanCount(remainingCount);
                value.resetScanField();
                return;
            }
            proceedToCheckout();
        }
    }

    /**
     * Handles one barcode. For trip types whose ordinal is not 3, the cleaned scan is matched
     * against existing order lines: a match marks the line LOADED, and no match reports a failed
     * line. Ordinal 3 instead creates a new order line from the raw scan.
     */
    public final void onScan(String scannedValue) {
        Intrinsics.checkNotNullParameter(scannedValue, "scannedValue");
        BelnerelTrip belnerelTrip = this.trip;
        if (belnerelTrip == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trip");
            throw null;
        }
        // ordinal depends on the declaration order of TripType, so reordering its constants
        // changes which trips take this branch.
        if (belnerelTrip.getType().ordinal() != 3) {
            value.resetScanField();
            Intrinsics.checkNotNullParameter(scannedValue, "scannedValue");
            // Removes every Unicode separator (\p{Z}) and other/control character (\p{C}), plus
            // the three-character sequence "]c1" or "]C1". Example: " AB12\n" becomes "AB12".
            Pattern compile = Pattern.compile("([\\p{Z}\\p{C}]|][cC]1)");
            Intrinsics.checkNotNullExpressionValue(compile, "Pattern.compile(pattern)");
            Intrinsics.checkNotNullParameter(compile, "nativePattern");
            Intrinsics.checkNotNullParameter(scannedValue, "input");
            Intrinsics.checkNotNullParameter("", "replacement");
            String replaceAll = compile.matcher(scannedValue).replaceAll("");
            Intrinsics.checkNotNullExpressionValue(replaceAll, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
            // Stops are searched in items order and the first stop with a matching line wins;
            // later stops are not examined.
            for (StopSummaryItem next : this.items) {
                // first order line of this stop whose clipped id matches the scan
                OrderLine matched = null;
                Iterator<OrderLine> it2 = next.task.getOrderLines().iterator();
                while (it2.hasNext()) {
                    OrderLine next2 = it2.next();
                    // The match ignores case, so "ab12" matches a clipped line id "AB12".
                    if (StringsKt.equals(replaceAll, next2.getClippedLineId(), true)) {
                        matched = next2;
                        break;
                    }
                }
                if (matched != null) {
                    // Success feedback and the hint-reset timer start before the network check, so
                    // an offline scan still shows success before the failure message.
                    value.showScanSuccess();
                    scheduleScanHintReset();
                    BelnerelTask task = next.task;
                    if (!this.networkUtils.isOnline()) {
                        value.showNetworkFailure();
                        value.resetScanField();
                        return;
                    }
                    BelnerelTripInteractor belnerelTripInteractor = this.interactor;
                    BelnerelTrip belnerelTrip2 = this.trip;
                    if (belnerelTrip2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("trip");
                        throw null;
                    }
                    Objects.requireNonNull(belnerelTripInteractor);
                    Intrinsics.checkNotNullParameter(belnerelTrip2, "trip");
                    Intrinsics.checkNotNullParameter(task, "task");
                    Intrinsics.checkNotNullParameter(matched, "orderLine");
                    TripManager tripRepository = belnerelTripInteractor.tripRepository;
                    String id = task.getId();
                    String id2 = matched.getId();
                    Objects.requireNonNull(tripRepository);
                    Intrinsics.checkNotNullParameter(belnerelTrip2, "trip");
                    Intrinsics.checkNotNullParameter(id, "taskId");
                    Intrinsics.checkNotNullParameter(id2, "orderLineId");
                    // The event carries status LOADED. Work runs on the IO scheduler and results
                    // arrive on the main scheduler; ContainerLoadedAction runs on completion and
                    // LoadContainerErrorHandler on error, both before the subscriber's own
                    // callbacks.
                    Completable completable = TripManager.recordOrderLineEvent(tripRepository, belnerelTrip2, id, id2, OrderLineStatus.LOADED, null, 16).subscribeOn(RxTransformers.IO_SCHEDULER)
                            .observeOn(RxTransformers.MAIN_SCHEDULER).doOnComplete(new ContainerLoadedAction(belnerelTripInteractor, belnerelTrip2)).doOnError(new LoadContainerErrorHandler<>(belnerelTripInteractor, belnerelTrip2));
                    Intrinsics.checkNotNullExpressionValue(completable, "DefaultCompletable.creat\u2026ner\", trip)\n            }");
                    // OrderLineLoadAction receives the matched line and its task; errors go to
                    // OrderLineScannedErrorConsumer.
                    addDisposable(completable.subscribe(new OrderLineLoadAction(this, matched, task), new OrderLineScannedErrorConsumer<>(this)));
                    return;
                }
            }
            BelnerelTrip belnerelTrip3 = this.trip;
            if (belnerelTrip3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("trip");
                throw null;
            }
            // No line matched: the view shows the trip type, and a three-second timer that runs
            // ScanCompleteAction is started even when offline.
            value.showTripType(belnerelTrip3.getType());
            Completable timer = Completable.timer(3L, TimeUnit.SECONDS);
            Scheduler ioScheduler = RxTransformers.IO_SCHEDULER;
            Completable delayed = timer.subscribeOn(ioScheduler);
            Scheduler mainScheduler = RxTransformers.MAIN_SCHEDULER;
            addDisposable(delayed.observeOn(mainScheduler).subscribe(new ScanCompleteAction(this)));
            // When offline, the field is reset and a network failure is shown without reporting
            // the unmatched scan.
            if (!this.networkUtils.isOnline()) {
                value.resetScanField();
                value.showNetworkFailure();
                return;
            }
            BelnerelTripInteractor belnerelTripInteractor2 = this.interactor;
            BelnerelTrip belnerelTrip4 = this.trip;
            if (belnerelTrip4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("trip");
                throw null;
            }
            Objects.requireNonNull(belnerelTripInteractor2);
            Intrinsics.checkNotNullParameter(belnerelTrip4, "trip");
            Intrinsics.checkNotNullParameter(replaceAll, "orderLineId");
            // The cleaned scan is sent to markOrderLineFailed as the order-line id; success needs
            // no handling (NoOpAction), and errors go to OrderLineScanFailedConsumer.
            Completable s3 = belnerelTripInteractor2.tripRepository.markOrderLineFailed(belnerelTrip4, replaceAll, null).subscribeOn(ioScheduler).observeOn(mainScheduler);
            Intrinsics.checkNotNullExpressionValue(s3, "DefaultCompletable.creat\u2026ip, orderLineId, taskId))");
            addDisposable(s3.subscribe(NoOpAction.INSTANCE, new OrderLineScanFailedConsumer<>(this)));
            return;
        }
        // Ordinal-3 trips use showNetworkError here, where the matching branch above uses
        // showNetworkFailure.
        if (!this.networkUtils.isOnline()) {
            value.showNetworkError();
        } else {
            BelnerelTrip belnerelTrip5 = this.trip;
            if (belnerelTrip5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("trip");
                throw null;
            }
            String tripId = belnerelTrip5.getTripId();
            String str2 = this.stopId;
            if (str2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stopId");
                throw null;
            }
            // The request carries the raw scannedValue, not the cleaned one, along with the status
            // name "LOADED" and the current epoch time in milliseconds.
            String name = OrderLineStatus.LOADED.name();
            long currentTimeMillis = System.currentTimeMillis();
            CreateOrderLineRequest createOrderLineRequest = new CreateOrderLineRequest(tripId, str2, scannedValue, name, currentTimeMillis);
            BelnerelTripInteractor belnerelTripInteractor3 = this.interactor;
            Objects.requireNonNull(belnerelTripInteractor3);
            Intrinsics.checkNotNullParameter(createOrderLineRequest, "createContainerRequest");
            Completable created = RxTransformers.applyCompletableSchedulers(belnerelTripInteractor3.apiService.createContainer(createOrderLineRequest));
            Intrinsics.checkNotNullExpressionValue(created, "DefaultCompletable.creat\u2026(createContainerRequest))");
            // LoadingStartedConsumer runs on subscribe, and CreateLineAction 0 runs as the finally
            // step after success, error or disposal; CreateLineAction 1 handles success and
            // CreateLineErrorHandler handles errors.
            Completable d = created.doOnSubscribe(new LoadingStartedConsumer<>(this));
            CreateLineAction finallyAction = new CreateLineAction(0, this);
            addDisposable(new CompletableDoFinally(d, finallyAction).subscribe(new CreateLineAction(1, this), new CreateLineErrorHandler<>(this)));
        }
    }

    /**
     * Stores the flag, clears the scan state and then sets the view's busy state to match, in that
     * order.
     */
    public final void setInProgress(boolean inProgress) {
        this.isInProgress = inProgress;
        value.clearScanState();
        value.setBusyState(inProgress);
    }

    /**
     * Stores the trip and rebuilds the list for its type: DDU_SC trips get the single task that
     * matches stopId, and other trips get every delivery task as a stop summary.
     */
    public final void showTrip(BelnerelTrip belnerelTrip) {
        // Stored first, so that updateCompleteButton and later getTrip calls see the new trip.
        this.trip = belnerelTrip;
        TripType type = belnerelTrip.getType();
        int i = 0;
        if (type == TripType.DDU_SC) {
            this.dduItems.clear();
            List<BelnerelTask> deliveryTasks = belnerelTrip.getDeliveryTasks();
            BelnerelTask belnerelTask = null;
            // stopId is checked inside the loop, so an empty task list never needs it; otherwise a
            // null stopId throws on the first task.
            for (BelnerelTask belnerelTask2 : deliveryTasks) {
                String id = belnerelTask2.getId();
                String str = this.stopId;
                if (str == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stopId");
                    throw null;
                }
                if (StringsKt.equals(id, str, true)) {
                    belnerelTask = belnerelTask2;
                    break;
                }
            }
            OnRemoveContainerReference onRemoveContainerReference = new OnRemoveContainerReference(this);
            // With no matching task, dduItems stays empty and selectedTask keeps its previous
            // value.
            if (belnerelTask != null) {
                this.dduItems.add(new EditableStopItem(belnerelTask, false, onRemoveContainerReference));
                this.selectedTask = belnerelTask;
            }
            value.showDduItems(this.dduItems);
            // The pending count is the order-line count of the matched task, or 0 when none
            // matched.
            EditableStopItem firstItem = CollectionsKt.firstOrNull(this.dduItems);
            if (firstItem != null) {
                BelnerelTask task = firstItem.task;
                if (task != null) {
                    List<OrderLine> orderLines = task.getOrderLines();
                    if (orderLines != null) {
                        i = orderLines.size();
                    }
                }
            }
            value.showPendingCount(i);
            updateCompleteButton();
            if (belnerelTask != null) {
                List<OrderLine> orderLines = belnerelTask.getOrderLines();
                // A matched task with no order lines ends on the no-tasks state instead of the
                // trip view; when no task matched, the trip view is still shown.
                if (orderLines != null && orderLines.isEmpty()) {
                    value.showNoTasks();
                    return;
                }
            }
            value.showTripView();
        } else {
            List<BelnerelTask> deliveryTasks2 = belnerelTrip.getDeliveryTasks();
            this.items.clear();
            // The order is reversed: delivery tasks A, B, C become items C, B, A.
            for (BelnerelTask belnerelTask3 : CollectionsKt.reversed(deliveryTasks2)) {
                this.items.add(new StopSummaryItem(belnerelTask3, false, 2));
            }
            value.showTaskItems(this.items);
            // The counts are computed from the freshly rebuilt items.
            value.showCounts(loadedCount(), totalCount());
            updateCompleteButton();
            value.showTripView();
        }
    }
}
