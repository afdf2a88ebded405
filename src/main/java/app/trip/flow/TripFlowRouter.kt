package app.trip.flow

import android.location.Location
import app.analytics.events.TripEventLogger
import app.delivery.util.hasShopping
import app.delivery.util.isCancelled
import app.delivery.util.isPickerFlow
import app.delivery.util.isRejected
import app.picking.PickingEventType
import app.support.DateUtils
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
        private val tripAnalyticsManager: TripEventLogger,
        private val interactor: TripActions,
        private val completeTripInteractor: TripCompletionManager) {

    /**
     * currentTrip and driver must be assigned before any routing call, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentTrip: Trip
    var view: TripTaskListener? = null
    var navigator: ReturnsQueryListener? = null
    lateinit var driver: Driver
    /**
     * Nullable. While it is null, new subscriptions are not tracked and cannot be disposed through
     * it.
     */
    var disposables: CompositeDisposable? = CompositeDisposable()

    // Handle the update in task status; branches are keyed by the ordinal of the task's TaskStatusType
    private fun handleTaskStatus(currentTask: Task, location: Location) {
        // A status name that fromName cannot resolve gives a null ordinal and falls to the else
        // branch, which logs "unknownTaskStatus" and goes home. Reordering TaskStatusType
        // constants silently changes which branch each status takes.
        when (TaskStatusType.fromName(currentTask.status)?.ordinal) {
            1 -> {
                view?.showColdChainLoading()
                // Expiry details are fetched only when at least one delivery task is cold chain
                // enabled.
                if (currentTrip.deliveryTasks.any { it.isColdChainEnabled }) {
                    val tripId: String = currentTrip.tripId
                    val disposable = interactor
                            .retrieveColdChainExpiryDetails(tripId)
                            .applySchedulersSingle()
                            .subscribe({ scheduleColdChainTimers(it) }, ColdChainErrorConsumer)
                    disposables?.add(disposable)
                }
            }
            2 -> view?.let { taskView ->
                if (currentTrip.hasShopping()) {
                    taskView.showPickingPrompt()
                } else if (currentTrip.isPickerFlow()) {
                    val pickStatus = currentTrip.tripPickReadyStatus
                    // Picking has not completed yet
                    if (pickStatus == TripPickReadyStatus.NOT_STARTED ||
                            pickStatus == TripPickReadyStatus.GETTING_READY) {
                        startPickingOrder(currentTask.orderId)
                    } else {
                        taskView.showPickingScreen()
                    }
                } else {
                    taskView.showPickingScreen()
                }
            }
            4 -> {
                view?.navigateHome()
            }
            5, 8 -> {
                view?.showStoreArrival()
            }
            6, 9, 14 -> {
                // Associates skip the new-task screen and are routed to the next stop.
                if (driver.isAssociate) {
                    navigateToNextStop(location)
                } else {
                    view?.showNewTask(driver, currentTrip, currentTask)
                }
            }
            7 -> {
                view?.showTaskLocation(driver, currentTrip, currentTask, false)
            }
            10, 12 -> {
                navigateToNextStop(location)
            }
            11 -> {
                view?.showLeaveDoorPrompt()
            }
            16 -> {
                view?.showOrderCompleted()
            }
            25, 26 -> {
                startPickingOrder(currentTask.orderId)
            }
            27, 30 -> {
                view?.showPickingScreen()
            }
            28, 29 -> {
                view?.showReturnedComplete()
            }
            31 -> {
                val trip = currentTrip
                val disposable = completeTripInteractor
                        .completeTripLocally(trip)
                        .applySchedulersCompletable()
                        .subscribe(TripCompletedAction(this))
                disposables?.add(disposable)
            }
            34 -> {
                view?.showTripDetails(currentTrip)
            }
            35 -> {
                view?.showRouteToTask(driver, currentTrip, currentTask)
            }
            36 -> {
                view?.showTaskAction(currentTrip, currentTask)
            }
            37 -> {
                view?.showTaskLocation(driver, currentTrip, currentTask, true)
            }
            else -> {
                tripAnalyticsManager.buildTaskAction(currentTask, currentTrip, "unknownTaskStatus")
                view?.navigateHome()
            }
        }
    }

    // Schedules a timer up to the expiry time of each available cold chain task
    private fun scheduleColdChainTimers(coldChainExpiryDetail: List<ColdChainExpiryDetail>) {
        // Shared across the loop. Each consumer gets a snapshot of the ids added so far, its own
        // included, so the third matching task receives three order ids.
        val cancelledTaskList = mutableListOf<String>()
        currentTrip.deliveryTasks
                .filter { !it.isCancelled() }
                .filter { !it.isRejected() }
                .filter { it.isColdChainEnabled }
                .filter { coldChainExpiryDetail.isNotEmpty() }
                .forEach { currentTask ->
                    val coldChainExpiryResponse = coldChainExpiryDetail.firstOrNull {
                        it.orderId == currentTask.orderId
                    }
                    coldChainExpiryResponse?.let {
                        cancelledTaskList.add(coldChainExpiryResponse.orderId)
                        // Delay is expiry minus now, in milliseconds: an expiry of 1,000,000 with
                        // now at 940,000 fires after 60,000 ms. An expiry already passed gives a
                        // negative delay, which RxJava's timer treats as zero, so it fires at
                        // once.
                        val disposable = Observable
                                .timer(
                                        it.coldChainExpiryTime.minus(DateUtils.getCurrentTimeEpoch()),
                                        TimeUnit.MILLISECONDS
                                )
                                .applySchedulersObservable()
                                .subscribe(
                                        TaskAvailabilityConsumer(
                                                this,
                                                currentTask,
                                                currentTrip.tripId,
                                                cancelledTaskList.toTypedArray(),
                                                it.reasonCode
                                        ),
                                        TripTimerErrorLogger
                                )
                        disposables?.add(disposable)
                    }
                }
    }

    fun startPickingOrder(orderId: String) {
        val deliveryTask = currentTrip.deliveryTasks.filter { it.orderId == orderId }
        // first() throws NoSuchElementException on the calling thread, before any subscription,
        // when no delivery task has this order id.
        val customerPhoneNumber = deliveryTask.first().customerInfo.primaryPhone

        interactor.startPicking(orderId, customerPhoneNumber)
                .applySchedulersSingle()
                .subscribe(Consumer<PickingEventType> { event ->
                    when (event.ordinal) {
                        0 -> {
                            // Clear the stored data, then reload
                            interactor
                                    .cleanData()
                                    .applySchedulersCompletable()
                                    .doOnComplete(ReloadTripAction(this))
                                    .subscribe(EmptyAction,
                                            CleanupErrorLogger)
                                    .also { disposables?.add(it) }
                        }
                        1 -> {
                            view?.showPickingScreen()
                        }
                        2 -> {
                            view?.showPickingFailed()
                        }
                    }
                }, PickErrorLogger)
                .also { disposables?.add(it) }
    }

    fun routeLocationUpdate(completed: Boolean, onRoute: Boolean,
                            currentDeliveryLocation: Location? = null,
                            showRouting: Boolean = false,
                            reRoute: Boolean = false) {
        // Order matters. Completed wins over everything, and onRoute without showRouting prompts
        // before any rerouting. A reroute with a null location falls through to
        // showOrderCompleted.
        when {
            completed -> {
                view?.navigateHome()
            }

            !showRouting && onRoute -> {
                view?.showNearbyPrompt()
            }

            (showRouting || reRoute) && currentDeliveryLocation != null -> {
                val currentTrip = currentTrip
                interactor
                        .setDriverEnrouteToStore(currentTrip, currentDeliveryLocation)
                        .applySchedulersSingle()
                        .subscribe(ReturnsEventMapper(this))
                        .also { disposables?.add(it) }
            }
            else -> {
                view?.showOrderCompleted()
            }
        }
    }

    fun onLocationChanged(location: Location) {
        interactor.getCurrentTask()
                .applySchedulersSingle()
                .subscribe({ currentTask ->
                    handleTaskStatus(currentTask, location)
                }, {
                    val currentTrip = currentTrip
                    interactor.nextTaskToDeliver(currentTrip).flatMap(TaskSaveMapper(this))
                            .applySchedulersSingle()
                            .subscribe(NewTripTaskLocationConsumer(this, location),
                                    NewTripLocationErrorConsumer(this, location))
                            .also { disposables?.add(it) }
                })
                .also { disposables?.add(it) }
    }

    fun navigateToNextStop(location: Location) {

        when {
            // Checked before isContractedFleet, so a driver flagged as both takes the associate
            // path.
            driver.isAssociate -> {
                // True when getAllReturns emits a non-empty list. zipWith pairs it with the
                // more-tasks flag, so the consumer gets both once both singles succeed.
                val hasReturns = interactor
                        .getAllReturns().map { it.isNotEmpty() }
                interactor.hasMoreTasksToDeliver(currentTrip)
                        .zipWith(hasReturns)
                        .applySchedulersSingle()
                        .subscribe(LocationReturnsConsumer(this, location))
                        .also { disposables?.add(it) }
            }
            driver.isContractedFleet -> {
                // Contracted fleet and other drivers zip the same two sources. They differ only in
                // the consumer, and only the contracted fleet consumer receives the location.
                interactor.hasMoreTasksToDeliver(currentTrip).zipWith(interactor.fetchTripReady(currentTrip))
                        .applySchedulersSingle()
                        .subscribe(ReturnsLocationConsumer(this, location))
                        .also { disposables?.add(it) }
            }
            else -> {
                interactor.hasMoreTasksToDeliver(currentTrip).zipWith(interactor.fetchTripReady(currentTrip))
                        .applySchedulersSingle()
                        .subscribe(ReturnsConsumer(this))
                        .also { disposables?.add(it) }
            }
        }
    }

    fun showDriver() = view?.showDriverDetails(driver)

    object PickErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            logError("TripFlowRouter", t, "Something went wrong while picking")
        }
    }
}
