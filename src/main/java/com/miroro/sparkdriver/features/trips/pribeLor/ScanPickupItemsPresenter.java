/*
 * Drives the pickup scanning screen. setTrip stores the trip and starts loadContainers, whose
 * chain fetches the trip's containers and ends in setTasks. setTasks rebuilds a flat tote list,
 * one display item per task and a barcode-to-task-position map. onToteScanned looks codes up in
 * that map, marks a not-yet-scanned tote as scanned at pickup and saves a container request for it
 * through the tote repository. The trip field is shared by every flow and must be set first, and
 * the derived lists and map match tasks only because setTasks assigns tasks before rebuilding.
 */
package com.miroro.sparkdriver.features.trips.pribeLor;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TripStatus;
import com.miroro.sparkdriver.data.model.tote.ContainerRequest;
import com.miroro.sparkdriver.data.model.tote.TaskWithTotes;
import com.miroro.sparkdriver.data.model.tote.Tote;
import com.miroro.sparkdriver.data.model.tote.ToteStatus;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.analytics.events.CameraAnalytics;
import app.analytics.events.TripEventLogger;
import app.tote.container.ToteTripIdStamper;
import app.tote.container.TripTotesGrouper;
import app.tote.container.UpdateContainerDependencies;
import app.tote.container.ToteRepository;
import app.callbacks.BooleanCallback;
import app.trips.scanpickup.DeliveryStartErrorHandler;
import app.trips.scanpickup.DeliveryStartedLogger;
import app.trips.scanpickup.LoadingHideAction;
import app.trips.scanpickup.RefreshTotesForTripConsumer;
import app.trips.scanpickup.ScanPickupDependencies;
import app.trips.scanpickup.ScanPickupListView;
import app.trips.scanpickup.ScanPickupView;
import app.trips.scanpickup.ShowLoadingSubscriber;
import app.trips.scanpickup.TaskToteCompletionAction;
import app.trips.scanpickup.ToteUpdateErrorHandler;
import app.trips.scanpickup.ToteUpdateErrorTracker;
import app.trips.scanpickup.ToteUpdatedHandler;
import app.trips.scanpickup.TripTotesFetcher;
import app.scan.ui.ScanOrderItem;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.functions.Action;
import io.reactivex.Single;

public final class ScanPickupItemsPresenter extends LifecyclePresenter<ScanPickupView> {
    /**
     * Supplies the tote and trip repositories; loadContainers and onToteScanned reach the API and
     * saved container requests through its toteRepository.
     */
    public final ScanPickupDependencies interactor;
    public final TripEventLogger tripAnalyticsManager;
    public final CameraAnalytics cameraAnalyticsManager;
    /**
     * Maps a barcode to its task's position in tasks and items, not to its position in totes. If a
     * barcode appears in two tasks, the later task wins. It is cleared when the index is
     * rebuilt.
     */
    public final Map<String, Integer> toteIndexByCode = new LinkedHashMap<>();
    /**
     * Holds one ScanOrderItem per task, in task order, so a task's index here equals its index in
     * tasks and in the map. Each rebuild replaces it with a new list rather than refilling it.
     */
    public List<ScanOrderItem> items = new ArrayList<>();
    /**
     * Holds every tote of every task in task order. It is emptied and refilled on each rebuild and
     * handed as is to the manual entry screen and to the completion check.
     */
    public final ArrayList<Tote> totes = new ArrayList<>();
    /**
     * Starts as an empty list, so a rebuild before the first load shows no items.
     */
    public List<? extends Task> tasks = EmptyList.INSTANCE;
    /**
     * Starts empty and is set only when a not-yet-scanned tote is scanned; the next rebuild copies
     * it into every ScanOrderItem.
     */
    public String lastScannedValue = "";
    public boolean hasPendingChange;
    /**
     * Set on each scan whose code is in the map: true when the task's position lies outside the
     * inclusive first..last visible range.
     */
    public boolean outOfRange;
    /**
     * Must be set through setTrip before loadContainers, onToteScanned or the load error handler
     * run; those throw an uninitialized-property exception while it is null.
     */
    public Trip trip;

    public ScanPickupItemsPresenter(ScanPickupDependencies scanPickupDependencies, TripEventLogger tripEventLogger, CameraAnalytics cameraAnalytics) {
        this.interactor = scanPickupDependencies;
        this.tripAnalyticsManager = tripEventLogger;
        this.cameraAnalyticsManager = cameraAnalytics;
    }

    /**
     * Tasks must be assigned before rebuildToteIndex, which reads this.tasks. For example, two
     * tasks with zero and three totes enable the controls, while an empty list leaves noTotes true
     * and disables both.
     */
    public final void setTasks(List<? extends Task> list) {
        this.tasks = list;
        rebuildToteIndex();
        boolean noTotes = true;
        if (!(list instanceof Collection) || !list.isEmpty()) {
            Iterator<? extends Task> it = list.iterator();
            while (it.hasNext()) {
                if (!it.next().getTotes().isEmpty()) {
                    noTotes = false;
                    break;
                }
            }
        }
        ScanPickupListView scanPickupListView = this.view;
        if (scanPickupListView != null) {
            // Scanning and the button are enabled only when at least one task has totes.
            scanPickupListView.setScanEnabled(!noTotes);
        }
        ScanPickupListView scanPickupListView2 = this.view;
        if (scanPickupListView2 != null) {
            scanPickupListView2.setButtonEnabled(!noTotes);
        }
    }

    public final void setTrip(Trip trip) {
        this.trip = trip;
        // Any status other than LOADING shows the empty state, but containers are loaded in either
        // case.
        if (trip.getStatus() != TripStatus.LOADING) {
            ScanPickupView scanPickupView = this.view;
            if (scanPickupView != null) {
                scanPickupView.showEmptyState();
            }
        }
        loadContainers(false);
    }

    /**
     * Throws an uninitialized-property exception if setTrip has not run. Otherwise it fetches the
     * trip's containers and hands the resulting task list to setTasks; isRefresh goes to the API
     * call as well as deciding whether the indicator shows.
     */
    public final void loadContainers(final boolean isRefresh) {
        ScanPickupDependencies scanPickupDependencies = this.interactor;
        Trip trip = this.trip;
        if (trip == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trip");
            throw null;
        }
        Objects.requireNonNull(scanPickupDependencies);
        ToteRepository toteRepository = scanPickupDependencies.toteRepository;
        String tripId = trip.getTripId();
        Objects.requireNonNull(toteRepository);
        UpdateContainerDependencies remoteToteData = toteRepository.remoteToteData;
        Objects.requireNonNull(remoteToteData);
        // The API response for the trip id passes through a map, then a flatMap using the
        // repository, then a doOnSuccess side step and another flatMap that yield the task list.
        Single containerInfo = remoteToteData.apiService.getTripContainers(tripId, isRefresh).map(new ToteTripIdStamper<>(tripId));
        Single savedContainerInfo = containerInfo.flatMap(new TripTotesGrouper<>(toteRepository, tripId));
        Single tripTasks = savedContainerInfo.doOnSuccess(new RefreshTotesForTripConsumer<>(scanPickupDependencies, trip, isRefresh))
                .flatMap(new TripTotesFetcher<>(scanPickupDependencies, trip));
        Single request = app.util.AppUtilsKt.applySchedulersSingle(tripTasks).doOnSubscribe(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object disposable) {
                // A refresh keeps the screen without the loading indicator
                if (!isRefresh) {
                    BooleanCallback scanPickupView = ScanPickupItemsPresenter.this.view;
                    if (scanPickupView != null) {
                        scanPickupView.onToggled(true);
                    }
                }
            }
        }).doAfterTerminate(new Action() {
            @Override
            public final void run() {
                // Runs after either success or error, so the indicator is turned off and
                // onTotesLoaded is called even when the load failed.
                BooleanCallback scanPickupView = ScanPickupItemsPresenter.this.view;
                if (scanPickupView != null) {
                    scanPickupView.onToggled(false);
                }
                ScanPickupListView scanPickupListView = ScanPickupItemsPresenter.this.view;
                if (scanPickupListView != null) {
                    scanPickupListView.onTotesLoaded();
                }
            }
        });
        // On failure the error is logged with the trip appended to the message, and the view shows
        // no totes. Tasks and the derived lists keep their previous contents.
        final class LoadErrorHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                Throwable error = (Throwable) o;
                ScanPickupItemsPresenter presenter = ScanPickupItemsPresenter.this;
                Objects.requireNonNull(presenter);
                StringBuilder builder = new StringBuilder().append("Error on loading containers for trip:");
                Trip loadedTrip = presenter.trip;
                if (loadedTrip == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("trip");
                    throw null;
                }
                app.util.AppUtilsKt.logError("ScanPickupItemsPresenter", error, builder.append(loadedTrip).toString());
                ScanPickupListView scanPickupListView = presenter.view;
                if (scanPickupListView != null) {
                    scanPickupListView.showNoTotes();
                }
                return Unit.INSTANCE;
            }

            public LoadErrorHandler() {
                super(1);
            }
        }
        final class TasksLoadedHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                List list = (List) o;
                ScanPickupItemsPresenter.this.setTasks(list);
                return Unit.INSTANCE;
            }

            public TasksLoadedHandler() {
                super(1);
            }
        }
        // subscribeBy takes the error handler first and the success handler second; the
        // subscription is registered through addDisposable.
        addDisposable(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(request, new LoadErrorHandler(), new TasksLoadedHandler()));
    }

    /**
     * Maps the scanned code to a task position, records whether that row is on screen, then either
     * starts saving the tote as scanned at pickup, hides progress if it was already scanned, or
     * clears the view's totes.
     */
    public final void onToteScanned(String scannedValue, int firstVisiblePosition, int lastVisiblePosition) {
        Integer toteIndex = this.toteIndexByCode.get(scannedValue);
        int intValue = toteIndex != null ? toteIndex : -1;
        // For an unknown code the view clears its totes, and outOfRange and lastScannedValue keep
        // their old values.
        if (intValue == -1) {
            ScanPickupListView scanPickupListView = this.view;
            if (scanPickupListView != null) {
                scanPickupListView.clearTotes();
            }
            return;
        }
        // Example: with rows 3 to 7 visible, a code mapped to task 9 or 2 sets outOfRange, and one
        // mapped to 3 or 7 clears it.
        this.outOfRange = intValue < firstVisiblePosition || intValue > lastVisiblePosition;
        // The index comes from the map built from this same tasks list, so it lies within its
        // bounds while both were set by setTasks.
        Task task = this.tasks.get(intValue);
        List<Tote> taskTotes = task.getTotes();
        Tote findByBarcode = app.util.AppUtilsKt.findByBarcode(taskTotes, scannedValue);
        if (findByBarcode != null) {
            Unit shown = null;
            if (!app.util.AppUtilsKt.isScannedAtPickup(findByBarcode)) {
                this.lastScannedValue = scannedValue;
                // The status changes in memory before the save starts, so scanning the same code
                // again while the save runs takes the already-scanned branch.
                findByBarcode.setStatus(ToteStatus.DRIVER_SCANNED_AT_PICKUP);
                ScanPickupDependencies scanPickupDependencies = this.interactor;
                Trip trip = this.trip;
                if (trip == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("trip");
                    throw null;
                }
                Objects.requireNonNull(scanPickupDependencies);
                long currentTimeMillis = System.currentTimeMillis();
                String id = task.getId();
                List toteList = kotlin.collections.CollectionsKt.listOf(findByBarcode);
                List taskList = kotlin.collections.CollectionsKt.listOf(new TaskWithTotes(id, toteList));
                // The request carries the current time and a single task holding only this tote;
                // the remaining constructor values are passed as given.
                ContainerRequest request = new ContainerRequest(currentTimeMillis, null, null, taskList, 6);
                ToteRepository toteRepository = scanPickupDependencies.toteRepository;
                String tripId = trip.getTripId();
                // The completion and error side actions receive the trip, task and tote.
                // Schedulers, showing and hiding the loading state, and the result handlers are
                // attached next.
                io.reactivex.Completable update = toteRepository.saveContainerRequest(tripId, request)
                        .doOnComplete(new TaskToteCompletionAction(scanPickupDependencies, trip, task, findByBarcode))
                        .doOnError(new ToteUpdateErrorTracker<>(scanPickupDependencies, trip, task, findByBarcode));
                io.reactivex.Completable scheduledUpdate = app.util.AppUtilsKt.applySchedulersCompletable(update).doOnSubscribe(new ShowLoadingSubscriber<>(this)).doAfterTerminate(new LoadingHideAction(this));
                addDisposable(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(scheduledUpdate, new ToteUpdateErrorHandler(this), new ToteUpdatedHandler(this, findByBarcode)));
                return;
            }
            // For an already scanned tote only the progress indicator is hidden. With no view,
            // control falls through to the clearTotes step below, which also does nothing without
            // a view.
            ScanPickupListView scanPickupListView = this.view;
            if (scanPickupListView != null) {
                scanPickupListView.hideProgress();
                shown = Unit.INSTANCE;
            }
            if (shown != null) {
                return;
            }
        }
        // Reached when the mapped task has no tote with this barcode.
        ScanPickupListView scanPickupListView = this.view;
        if (scanPickupListView != null) {
            scanPickupListView.clearTotes();
        }
    }

    /**
     * Empties the tote list, the map and the old item list, then walks tasks once. Each task gets
     * one item stamped with lastScannedValue, and each tote's barcode is mapped to the task's
     * index. Example: task A with totes X and Y and task B with tote Z give totes X, Y, Z and the
     * map X→0, Y→0, Z→1.
     */
    public final void rebuildToteIndex() {
        this.items.clear();
        this.totes.clear();
        this.toteIndexByCode.clear();
        ArrayList<ScanOrderItem> arrayList = new ArrayList<>();
        Iterator<? extends Task> iterator = this.tasks.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Task task = iterator.next();
            int nextIndex = index + 1;
            // index turns negative only after int overflow, and the check throws instead of
            // storing a negative position.
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            arrayList.add(new ScanOrderItem(task, this.lastScannedValue));
            for (Tote tote : task.getTotes()) {
                this.totes.add(tote);
                this.toteIndexByCode.put(tote.getContainerBarcode(), index);
            }
            index = nextIndex;
        }
        this.items = arrayList;
        ScanPickupListView scanPickupListView = this.view;
        if (scanPickupListView != null) {
            scanPickupListView.showItems((List) arrayList);
        }
    }

    /** The manual entry screen gets every tote of the trip. */
    public final void showEnterManuallyScreen() {
        ScanPickupView scanPickupView = this.view;
        if (scanPickupView != null) {
            // Passes the flat list built by the last rebuild, so it holds the totes of the tasks
            // from the last setTasks.
            scanPickupView.showTotes(this.totes);
        }
    }

    /** Proceeding starts the delivery when every tote is scanned; otherwise the view asks first. */
    public final void highlightSkuCodes() {
        // An empty tote list counts as fully scanned, so with no totes the view goes straight to
        // showTrip.
        boolean allScanned = true;
        for (Tote tote : this.totes) {
            if (!app.util.AppUtilsKt.isScannedAtPickup(tote)) {
                allScanned = false;
                break;
            }
        }
        ScanPickupView scanPickupView = this.view;
        if (scanPickupView != null) {
            if (allScanned) {
                scanPickupView.showTrip(this.trip);
            } else {
                scanPickupView.showRefreshComplete();
            }
        }
    }

    /** Dispatches the trip, then its tasks at the given location; the view hears when it has started. */
    public final void startDelivery(android.location.Location location) {
        Trip trip = this.trip;
        // The dispatch result is flat-mapped into the location update. Success goes to a
        // DeliveryStartedLogger bound to this presenter, and errors go to a handler given the
        // dependencies and trip.
        Single started = this.interactor.tripRepository.dispatchTrip(trip)
                .flatMap(new app.trips.scanpickup.TripLocationUpdater<>(this.interactor, trip, location));
        DeliveryStartedLogger onStarted = new DeliveryStartedLogger(this);
        addDisposable(app.util.AppUtilsKt.applySchedulersSingle(started).subscribe(onStarted::invoke, new DeliveryStartErrorHandler<>(this.interactor, trip)));
    }

    /** Moves the trip and its tasks to LOADING at the given location and keeps the updated trip. */
    public final void updateStatus(android.location.Location location) {
        Single updated = this.interactor.tripRepository.updateTripStatus(TripStatus.LOADING, location)
                .flatMap(new app.trips.scanpickup.LoadingStatusTripMapper<>(this.interactor))
                .doOnSuccess(new app.trips.scanpickup.LoadingStatusTracker<>(this.interactor))
                .doOnError(new app.trips.scanpickup.LoadingStatusErrorTracker<>(this.interactor, this.trip));
        // Errors go to the shared logger instance and success to a handler bound to this
        // presenter; the subscription is registered through addDisposable.
        addDisposable(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(app.util.AppUtilsKt.applySchedulersSingle(updated), app.trips.scanpickup.UpdateStatusErrorLogger.INSTANCE, new app.trips.scanpickup.TripLoadingStatusLogger(this)));
    }
}
