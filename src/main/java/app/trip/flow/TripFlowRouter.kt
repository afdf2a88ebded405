/*
 * Routes a driver through a trip by choosing the next screen or background step from the current
 * task's status and the driver's type, calling a nullable view listener. Location updates enter at
 * onLocationChanged, which loads the current task and passes it to handleTaskStatus. That method
 * dispatches on the status ordinal to screens, picking, cold-chain timers or local trip
 * completion, or to navigateToNextStop. navigateToNextStop pairs an active-task check with a
 * returns or trip-ready check and hands the pair to a consumer. Every subscription made here goes
 * into the shared disposables container, and currentTrip and driver are lateinit, so they must be
 * assigned before any routing method runs.
 */
package app.trip.flow

import android.location.Location
import app.analytics.events.TripEventLogger
import app.delivery.util.TripUtilsKt.hasShopping
import app.delivery.util.DeliveryExtensionsKt.isCancelled
import app.delivery.util.TripUtilsKt.isPickerFlow
import app.delivery.util.DeliveryExtensionsKt.isRejected
import app.picking.PickingEventType
import app.support.DateUtils2
import app.trip.actions.ReturnsQueryListener
import app.trip.actions.TripActions
import app.trip.actions.TripTaskListener
import app.trips.complete.TripCompletionManager
import app.util.applySchedulersCompletable
import app.util.applySchedulersObservable
import app.util.applySchedulersSingle
import app.util.logError
import com.miroro.sparkdriver.data.model.ColdChainExpiryDetail
import com.miroro.sparkdriver.data.model.Driver
import com.miroro.sparkdriver.data.model.Task
import com.miroro.sparkdriver.data.model.TaskStatusType
import com.miroro.sparkdriver.data.model.trip.Trip
import com.miroro.sparkdriver.data.model.trip.TripPickReadyStatus
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.zipWith
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class TripFlowRouter @Inject constructor(
        @JvmField val tripAnalyticsManager: TripEventLogger,
        @JvmField val interactor: TripActions,
        private val completeTripInteractor: TripCompletionManager) {

    /**
     * Read by almost every method, so accessing it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentTrip: Trip
    /**
     * While null, each view call is skipped by the safe call, so routing silently does nothing
     * visible.
     */
    @JvmField var view: TripTaskListener? = null
    @JvmField var navigator: ReturnsQueryListener? = null
    lateinit var driver: Driver
    /**
     * Holds every subscription started here; if it is set to null, new subscriptions are no longer
     * tracked and cannot be disposed together.
     */
    @JvmField var disposables: CompositeDisposable? = CompositeDisposable()

    // Handle the update in task status; branches are keyed by the ordinal of the task's TaskStatusType
    fun handleTaskStatus(currentTask: Task, location: Location) {
        // fromName returning null makes the subject null, which matches no number and falls to the
        // else branch; because branches key on ordinals, reordering TaskStatusType constants
        // changes the routing.
        when (TaskStatusType.fromName(currentTask.effectiveStatus)?.ordinal) {
            1 -> {
                view?.showCustomerScreen()
                // The expiry lookup runs only when at least one delivery task has cold chain
                // enabled; otherwise only the customer screen is shown.
                if (currentTrip.deliveryTasks.any { it.isColdChainEnabled }) {
                    val tripId: String = currentTrip.tripId
                    val disposable = interactor
                            .retrieveColdChainExpiryDetails(tripId)
                            .applySchedulersSingle()
                            .subscribe({ scheduleColdChainTimers(it) }, ColdChainErrorLogger.INSTANCE)
                    disposables?.add(disposable)
                }
            }
            // The whole branch sits inside view?.let, so with a null view not even
            // startPickingOrder runs.
            2 -> view?.let { taskView ->
                if (hasShopping(currentTrip)) {
                    taskView.launchShopperInstaller()
                } else if (isPickerFlow(currentTrip)) {
                    val pickStatus = currentTrip.tripPickReadyStatus
                    // Picking has not completed yet
                    if (pickStatus == TripPickReadyStatus.NOT_STARTED ||
                            pickStatus == TripPickReadyStatus.GETTING_READY) {
                        // Example: a picker-flow trip whose pick status is GETTING_READY starts
                        // picking here, while any other status, such as a finished pick, goes
                        // straight to the items screen.
                        startPickingOrder(currentTask.orderId)
                    } else {
                        taskView.showItemsScreen()
                    }
                } else {
                    taskView.showItemsScreen()
                }
            }
            4 -> {
                view?.navigateToHome(driver)
            }
            5, 8 -> {
                view?.showReturnScreen()
            }
            // An associate skips the failure screen and is routed through navigateToNextStop with
            // the same location.
            6, 9, 14 -> {
                if (driver.isAssociate) {
                    navigateToNextStop(location)
                } else {
                    view?.showDeliveryFailure(driver, currentTrip, currentTask)
                }
            }
            7 -> {
                view?.showDeliveryDetails(driver, currentTrip, currentTask, false)
            }
            10, 12 -> {
                navigateToNextStop(location)
            }
            11 -> {
                // the order that an associate or a contracted fleet driver returns at the door (DeliveryDetailsFragment sets
                // RETURN_ITEMS for both, with no reason chosen): its items to return, then their reasons (reject/associate)
                if (driver.isAssociate || driver.isContractedFleet) view?.showFailedDeliveryScreen(driver, currentTrip, currentTask)
                else view?.showReturnFragment(currentTrip, currentTask, driver)
            }
            16 -> {
                view?.showMainScreen()
            }
            25, 26 -> {
                startPickingOrder(currentTask.orderId)
            }
            27, 30 -> {
                view?.showItemsScreen()
            }
            28, 29 -> {
                view?.launchShopperInstaller()
            }
            31 -> {
                val trip = currentTrip
                // Completion is delivered to DriverSyncAction, which is given this router.
                val disposable = completeTripInteractor
                        .completeTripLocally(trip)
                        .applySchedulersCompletable()
                        .subscribe(DriverSyncAction(this))
                disposables?.add(disposable)
            }
            34 -> {
                view?.showTripSummary(currentTrip)
            }
            35 -> {
                view?.showElviRex(driver, currentTrip, currentTask)
            }
            36 -> {
                view?.showTaskScreen(currentTrip, currentTask)
            }
            37 -> {
                view?.showDeliveryDetails(driver, currentTrip, currentTask, true)
            }
            else -> {
                // Unrecognised or unparseable statuses are logged with the tag "unknownTaskStatus"
                // before the driver is sent home.
                tripAnalyticsManager.buildTaskAction(currentTask, currentTrip, "unknownTaskStatus")
                view?.navigateToHome(driver)
            }
        }
    }

    // Schedules a timer up to the expiry time of each available cold chain task
    fun scheduleColdChainTimers(coldChainExpiryDetail: List<ColdChainExpiryDetail>) {
        // Shared across all timers in this call, so each timer receives the order ids collected so
        // far, its own included.
        val cancelledTaskList = mutableListOf<String>()
        currentTrip.deliveryTasks
                .filter { !isCancelled(it) }
                .filter { !isRejected(it) }
                .filter { it.isColdChainEnabled }
                .filter { coldChainExpiryDetail.isNotEmpty() }
                .forEach { currentTask ->
                    val coldChainExpiryResponse = coldChainExpiryDetail.firstOrNull {
                        it.orderId == currentTask.orderId
                    }
                    coldChainExpiryResponse?.let {
                        // Example: orders A then B give A's consumer the array [A] and B's
                        // consumer [A, B], because toTypedArray copies the list at that moment.
                        cancelledTaskList.add(coldChainExpiryResponse.orderId)
                        // Delay is expiry minus now in milliseconds, e.g. 1,000,600 − 1,000,000
                        // fires after 600 ms; RxJava's timer treats a negative delay, meaning an
                        // expiry already past, as zero.
                        val disposable = Observable
                                .timer(
                                        it.coldChainExpiryTime.minus(DateUtils2.getCurrentTimeEpoch()),
                                        TimeUnit.MILLISECONDS
                                )
                                .applySchedulersObservable()
                                .subscribe(
                                        TaskAvailabilityConsumer<Long>(
                                                this,
                                                currentTask,
                                                currentTrip.tripId,
                                                cancelledTaskList.toTypedArray(),
                                                it.reasonCode
                                        ),
                                        TripTimerErrorLogger.INSTANCE
                                )
                        disposables?.add(disposable)
                    }
                }
    }

    fun startPickingOrder(orderId: String) {
        // Precondition: orderId must belong to a delivery task of currentTrip, since first()
        // throws NoSuchElementException on an empty match.
        val deliveryTask = currentTrip.deliveryTasks.filter { it.orderId == orderId }
        val customerPhoneNumber = deliveryTask.first().customerInfo.primaryPhone

        interactor.startPicking(orderId, customerPhoneNumber)
                .applySchedulersSingle()
                .subscribe(Consumer<PickingEventType> { event ->
                    when (event.ordinal) {
                        // ReloadTripAction runs only after cleanData completes, so the reload
                        // never sees half-cleared data.
                        0 -> {
                            // Clear the stored data, then reload
                            interactor
                                    .repositoryDataManager.cleanData()
                                    .applySchedulersCompletable()
                                    .doOnComplete(ReloadTripAction(this))
                                    .subscribe(EmptyAction.INSTANCE,
                                            CleanupErrorLogger.INSTANCE)
                                    .also { disposables?.add(it) }
                        }
                        1 -> {
                            view?.showItemsScreen()
                        }
                        2 -> {
                            view?.showRetryScreen()
                        }
                    }
                }, PickErrorLogger)
                .also { disposables?.add(it) }
    }

    /**
     * completed, onRoute and the routing flags are checked in a fixed order, with the location
     * needed only for the rerouting branch.
     */
    fun routeLocationUpdate(completed: Boolean, onRoute: Boolean,
                            currentDeliveryLocation: Location? = null,
                            showRouting: Boolean = false,
                            reRoute: Boolean = false) {
        // Order matters. An order still to deliver (completed: what hasActiveTask emits) wins over
        // everything, and onRoute without showRouting prompts before any rerouting. A reroute with
        // a null location falls through to the mileage (showVerificationScreen).
        when {
            completed -> {
                // an order is still to deliver, an associate's too: the next drop (an associate's
                // home hides the way into a trip already started)
                view?.showCustomerScreen()
            }

            // Example: reRoute = true, onRoute = true and showRouting = false still shows the
            // refusal screen, because this check ignores reRoute.
            !showRouting && onRoute -> {
                // the trip's refused orders go back: the return trip
                view?.showRefusalScreen()
            }

            (showRouting || reRoute) && currentDeliveryLocation != null -> {
                // The lateinit property is read once into a local before being passed to the
                // interactor.
                val currentTrip = currentTrip
                interactor
                        .setDriverEnrouteToStore(currentTrip, currentDeliveryLocation)
                        .applySchedulersSingle()
                        .subscribe(TripStartConsumer<Trip>(this))
                        .also { disposables?.add(it) }
            }
            else -> {
                // the trip's deliveries are done: its mileage, then the end of the trip
                view?.showVerificationScreen()
            }
        }
    }

    fun onLocationChanged(location: Location) {
        // The current task is looked up on each location change, so screens follow the stored
        // status rather than any cached task.
        interactor.taskRepository.localTaskData.loadCurrentTask()
                .applySchedulersSingle()
                .subscribe({ currentTask ->
                    handleTaskStatus(currentTask, location)
                }, {
                    // Fallback when loading the current task fails: the trip's task is loaded by
                    // tripId, passed through TaskSaveMapper, and the result or error goes to
                    // consumers that also receive the location.
                    val currentTrip = currentTrip
                    interactor.taskRepository.localTaskData.loadTask(currentTrip.tripId).flatMap(TaskSaveMapper<Task, Task>(this) as io.reactivex.functions.Function<Task, io.reactivex.SingleSource<Task>>)
                            .applySchedulersSingle()
                            .subscribe(NewTripTaskLocationConsumer<Task>(this, location),
                                    NewTripLocationErrorConsumer<Throwable>(this, location))
                            .also { disposables?.add(it) }
                })
                .also { disposables?.add(it) }
    }

    fun navigateToNextStop(location: Location) {

        // Associate is checked first, so a driver flagged as both associate and contracted fleet
        // takes the associate branch.
        when {
            driver.isAssociate -> {
                // True when the current trip has any returns; zipWith yields Pair(hasActiveTask,
                // hasReturns) in that order.
                val hasReturns = interactor
                        .returnsUseCase.currentTripReturns().map { it.isNotEmpty() }
                interactor.hasActiveTask(currentTrip)
                        .zipWith(hasReturns)
                        .applySchedulersSingle()
                        .subscribe(LocationReturnsConsumer<Pair<Boolean, Boolean>>(this, location))
                        .also { disposables?.add(it) }
            }
            driver.isContractedFleet -> {
                // Pairs the active-task result with fetchTripReady; this branch differs from the
                // else branch only in its consumer, which also receives the location.
                interactor.hasActiveTask(currentTrip).zipWith(interactor.fetchTripReady(currentTrip))
                        .applySchedulersSingle()
                        .subscribe(ReturnsLocationConsumer<Pair<Boolean, Boolean>>(this, location))
                        .also { disposables?.add(it) }
            }
            else -> {
                interactor.hasActiveTask(currentTrip).zipWith(interactor.fetchTripReady(currentTrip))
                        .applySchedulersSingle()
                        .subscribe(ReturnsConsumer<Pair<Boolean, Boolean>>(this))
                        .also { disposables?.add(it) }
            }
        }
    }

    /**
     * Returns null instead of calling through when view is null.
     */
    fun showDriver() = view?.navigateToHome(driver)

    /**
     * A single shared instance logs picking errors under the "TripFlowRouter" tag.
     */
    object PickErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            logError("TripFlowRouter", t, "Something went wrong while picking")
        }
    }
}
