/*
 * Groups the trip screen's actions over the task, driver, trip, picking and cold chain
 * repositories and returns each result as an RxJava Single. Success and failure are logged through
 * the trip analytics logger with doOnSuccess and doOnError, which leave the emitted value or error
 * untouched, so subscribers still see every failure. Callback classes in this package, such as
 * TripListConsumer, ColdChainErrorConsumer and RejectTaskMapper, capture the TripActions instance
 * and read its public fields directly.
 */
package app.trip.actions;

import android.location.Location;

import com.miroro.sparkdriver.data.model.ColdChainExpiryDetail;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TripStatus;
import com.miroro.sparkdriver.data.model.reason.RejectPostPickupReturnReason;
import com.miroro.sparkdriver.data.model.trip.Trip;

import app.analytics.events.TripEventLogger;
import app.auth.AuthRepository;
import q.a.a.b.coldchain.ColdChainExpiryCallable;
import q.a.a.b.coldchain.ColdChainExpiryRepository;
import app.data.trip.TripRepository;
import app.driver.DriverUseCase;
import app.logout.LogoutUseCase;
import app.picking.PickingEventType;
import app.picking.PickingService;
import app.task.TaskRepository;
import app.task.trip.TaskExistsChecker;
import app.task.trip.TripActiveTaskChecker;

public final class TripActions {
    /**
     * Public because the package's callback classes log through it via their captured TripActions.
     */
    public final TripEventLogger tripAnalyticsManager;
    /**
     * Also read by LoadTripOrdersMapper to load a trip's tasks.
     */
    public final TaskRepository taskRepository;
    public final DriverUseCase driverUseCase;
    public final TripRepository tripRepository;
    public final ReturnsRepository returnsUseCase;
    public final AuthRepository authenticationRepository;
    public final LogoutUseCase repositoryDataManager;
    public final PickingService pickingRepository;
    public final ColdChainExpiryRepository coldChainRepository;

    /**
     * Each of the nine dependencies must be non-null; the check labels, such as "picking", only
     * show up in the exception message.
     */
    public TripActions(TaskRepository taskRepository, DriverUseCase driverUseCase, TripRepository tripRepository, ReturnsRepository returnsRepository, TripEventLogger tripEventLogger, AuthRepository authRepository, LogoutUseCase logoutUseCase, PickingService pickingService, ColdChainExpiryRepository coldChainExpiryRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(taskRepository, "taskRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(driverUseCase, "driverUseCase");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tripRepository, "tripRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(returnsRepository, "returnsUseCase");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tripEventLogger, "tripAnalyticsManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authRepository, "authenticationRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logoutUseCase, "repositoryDataManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pickingService, "picking");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coldChainExpiryRepository, "coldChainRepository");
        this.taskRepository = taskRepository;
        this.driverUseCase = driverUseCase;
        this.tripRepository = tripRepository;
        this.returnsUseCase = returnsRepository;
        this.tripAnalyticsManager = tripEventLogger;
        this.authenticationRepository = authRepository;
        this.repositoryDataManager = logoutUseCase;
        this.pickingRepository = pickingService;
        this.coldChainRepository = coldChainExpiryRepository;
    }

    public final io.reactivex.Single<Boolean> fetchTripReady(Trip trip) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trip, "trip");
        // localTaskData and the trip id are read now, when the Single is built, not at
        // subscription time.
        TripActiveTaskChecker checker = new TripActiveTaskChecker<>(this.taskRepository.localTaskData, trip.getTripId());
        // SingleCreate is what Single.create builds: the checker's subscribe runs anew for each
        // subscriber and decides the emitted Boolean.
        return new io.reactivex.internal.operators.single.SingleCreate<>(checker);
    }

    /**
     * Starts a return for a task after pickup, with reasonCode wrapped as a
     * RejectPostPickupReturnReason. The returned Single emits the task that startReturn yields.
     */
    public final io.reactivex.Single<Task> rejectPostPickupTask(Trip trip, Task task, String reasonCode, Location location) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trip, "trip");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "task");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reasonCode, "reasonCode");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(location, "location");
        // The same reason object goes to the repository and to the rejection log, so both carry
        // the same code.
        RejectPostPickupReturnReason rejectPostPickupReturnReason = new RejectPostPickupReturnReason(reasonCode);
        io.reactivex.Single<Task> rejectedTask = this.taskRepository.startReturn(trip, task, rejectPostPickupReturnReason, location).doOnSuccess(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) {
                Task task2 = (Task) o;
                TripEventLogger tripEventLogger = TripActions.this.tripAnalyticsManager;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(task2, "it");
                // The rejection is logged before the en-route-to-return event. Both use the task
                // that startReturn emitted, not the task passed in.
                tripEventLogger.logRejectOrder(task2, trip, rejectPostPickupReturnReason);
                TripActions.this.tripAnalyticsManager.logEnRouteToReturn(task2, trip);
            }
        }).doOnError(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) {
                Throwable throwable = (Throwable) o;
                TripEventLogger tripEventLogger = TripActions.this.tripAnalyticsManager;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(throwable, "it");
                StringBuilder sb = new StringBuilder();
                // Built from the task passed in. Example: orderId O1, task id 7 and trip T2 give
                // "Error on rejecting post pickup task orderId:O1, taskId:7 for trip:T2".
                sb.append("Error on rejecting post pickup task orderId:");
                sb.append(task.getOrderId());
                sb.append(", taskId:");
                sb.append(task.getId());
                sb.append(" for trip:");
                sb.append(trip.getTripId());
                tripEventLogger.logTripError(trip, throwable, sb.toString());
            }
        });
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rejectedTask, "taskRepository.postPicku…          )\n            }");
        return rejectedTask;
    }

    /**
     * Delegates straight to the trip repository, with no logging.
     */
    public final io.reactivex.Single<Trip> getActiveTrip() {
        return this.tripRepository.getCurrentTrip();
    }

    public final io.reactivex.Single<Boolean> hasActiveTask(Trip trip) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trip, "trip");
        // Has the same shape as fetchTripReady, but TaskExistsChecker decides the Boolean.
        TaskExistsChecker checker = new TaskExistsChecker<>(this.taskRepository.localTaskData, trip.getTripId());
        return new io.reactivex.internal.operators.single.SingleCreate<>(checker);
    }

    /**
     * Asks the server for the trip's cold chain expiry details. The details are logged; a failure
     * is reported with the trip id and still reaches the subscriber.
     */
    public final io.reactivex.Single<java.util.List<ColdChainExpiryDetail>> retrieveColdChainExpiryDetails(String tripId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tripId, "tripId");
        // Single.defer calls the callable on each subscription, so every subscriber triggers its
        // own request against the repository.
        io.reactivex.Single<java.util.List<ColdChainExpiryDetail>> details = io.reactivex.Single.defer(new ColdChainExpiryCallable<>(this.coldChainRepository, tripId));
        return details.doOnSuccess(new TripListConsumer<>(this)).doOnError(new ColdChainErrorConsumer<>(this, tripId));
    }

    /**
     * Hands the driver's and the order's details to the picking SDK and emits its outcome. Any
     * outcome but ERROR first marks the task PICKING_COMPLETE (ReturnsEventMapper).
     */
    public final io.reactivex.Single<PickingEventType> startPicking(String orderId, String customerPhoneNumber) {
        // customerPhoneNumber is not checked and is passed to the picking service as given.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orderId, "orderId");
        io.reactivex.Single<PickingEventType> events = this.driverUseCase.getDriver().flatMap(new io.reactivex.functions.Function<Driver, io.reactivex.SingleSource<PickingEventType>>() {
            @Override
            public io.reactivex.SingleSource<PickingEventType> apply(Driver driver) {
                // Runs once per subscription, after the driver loads, so the trip details are set
                // before observeEvents is called.
                TripActions.this.pickingRepository.setTripInfo(driver.getEmailId(), orderId, driver.getDriverUserId(), driver.getPhoneNo(), customerPhoneNumber);
                return TripActions.this.pickingRepository.observeEvents();
            }
        });
        return events.flatMap(new ReturnsEventMapper<>(this));
    }

    /**
     * Sets the trip ENROUTE_TO_STORE at this location. The change is logged; a failure is logged
     * against the trip and still reaches the subscriber.
     */
    public final io.reactivex.Single<Trip> setDriverEnrouteToStore(Trip trip, Location location) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trip, "trip");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(location, "location");
        // The trip is stored as current first; the status change happens only after that succeeds.
        io.reactivex.Single<Trip> enRoute = this.tripRepository.setCurrentTrip(trip).flatMap(new io.reactivex.functions.Function<Trip, io.reactivex.SingleSource<Trip>>() {
            @Override
            public io.reactivex.SingleSource<Trip> apply(Trip current) {
                // The Trip emitted by setCurrentTrip is not passed on. updateTripStatus gets only
                // the status and location, and its result is what subscribers receive.
                return TripActions.this.tripRepository.updateTripStatus(TripStatus.ENROUTE_TO_STORE, location);
            }
        });
        return enRoute.doOnSuccess(new EnRouteTripConsumer<>(this)).doOnError(new EnRouteErrorConsumer<>(this, trip));
    }
}
