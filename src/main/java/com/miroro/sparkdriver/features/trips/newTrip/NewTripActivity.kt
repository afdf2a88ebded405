/*
 * Runs the trip flow screen. A presenter drives it through the NewTripView callbacks, and each
 * callback puts one fragment into the trip content frame through replaceFragment or shows a dialog
 * or bottom sheet. Local broadcasts for cancelled, reassigned and post-pickup events are checked
 * for their required extras and handed to the presenter, which answers through the same view
 * callbacks. A dialog or sheet requested while the activity is paused is kept in pending flags and
 * fields, and onPostResume replays it. onCreate builds the presenter and managers before
 * super.onCreate, and it registers the receiver that onDestroy removes.
 */
package com.miroro.sparkdriver.features.trips.newTrip

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.miroro.sparkdriver.R
import app.analytics.events.TripEventLogger as TripAnalyticsManager
import com.miroro.sparkdriver.data.model.Driver
import com.miroro.sparkdriver.data.model.Task
import com.miroro.sparkdriver.data.model.reason.RejectActionType
import com.miroro.sparkdriver.data.model.trip.Trip
import app.di2.AppComponent
import app.canceltrip.HelpDialogFragment
import com.miroro.sparkdriver.features.home.HomeActivity
import app.elvirex.ElviRexFragment
import app.elvirex.ElviRexFragment as ElviRexReviewFragment
import com.miroro.sparkdriver.features.returns.ReturnItemsArgs
import app.returnitems.presenter.ReturnItemsFragment
import app.trip.actions.BaseToolbarFragment as BaseTripFlowFragment
import app.trip.actions.TripTaskListener as OnNextTripStepListener
import com.miroro.sparkdriver.features.trips.breakdown.BreakdownFragment
import q.a.a.a.c.lanlefen.LanleFenBottomSheet
import app.elvirex.takepicture.TakePictureFragment
import app.elvirex.takepicture.TakePictureArgs
import app.delivery.signature.UserSignatureFragment
import app.trip.deliverydetails.DeliveryDetailsFragment
import app.ui.feedback.FeedbackArguments
import app.ui.feedback.FeedbackFragment
import app.trips.scanpickup.ScanPickupItemsFragment as ItemsFragment
import com.miroro.sparkdriver.features.trips.nocustomer.NoCustomerFragment
import com.miroro.sparkdriver.features.trips.order_reassigned.OrderReassignedBottomSheet
import app.trip.returntostore.ReturnToStoreFragment as OrderSummaryFragment
import app.trip.actions.TripBundleWriter as TripOverviewArgs
import app.delivery.progress.DeliveryProgressFragment as TripOverviewFragment
import app.trip.returnflow.TripContainerFragment as TripRefusalFragment
import app.reschedule.sheet.TripTaskBundleWriter as RescheduleArgs
import app.reschedule.sheet.RescheduleBottomSheet
import com.miroro.sparkdriver.features.trips.retry.TripRetryFragment
import com.miroro.sparkdriver.features.trips.returnorder.ReturnOrderItemsArgs
import app.returnorder.items.ReturnOrderItemsFragment
import app.trip.pickup.OrdersToPickupFragment as SelectAnotherTripFragment
import features.trips.endtrip.view.EndTripFragment as TripStopFragment
import app.norrovo.taskvalidation.TaskArgsWriter as TaskArgs
import app.norrovo.taskvalidation.TaskValidationFragment as TaskFragment
import com.miroro.sparkdriver.features.trips.taskdetails.TaskDetailsArgs
import com.miroro.sparkdriver.features.trips.taskdetails.TaskDetailsFragment
import app.trip.thanks.UserThanksFragment
import com.miroro.sparkdriver.features.trips.trip_canceled.LanleFenDialogFragment
import com.miroro.sparkdriver.features.trips.trip_canceled.LanleFenDialogFragment as TripRemovedDialogFragment
import app.location2.TripLocationActivity
import com.miroro.sparkdriver.modules.ShopperInstallerActivity
import com.miroro.sparkdriver.features.settings.SettingsListFragment as SettingsFragment
import app.location.TrackingServiceController as TrackingServiceManager
import app.trip.flow.NewTripView
import app.trip.flow.TripFlowRouter
import com.miroro.sparkdriver.ui.SparkDriverApplication
import app.util.applySchedulersCompletable
import app.util.applySchedulersSingle
import app.util.changeVisibility
import app.delivery.util.TripUtilsKt.isPickerFlow
import app.util.logInfo
import app.util.showBottomSheet
import app.util.showDialog
import app.util.showTripBottomSheet as showLanleFenBottomSheet
import app.delivery.util.withArgs
import kotlinx.android.synthetic.main.activity_new_trip.loadingProgressBar

/**
 * Implements the dialog, trip-step and select-another-trip listener interfaces, so those fragments
 * and dialogs call back into this activity directly.
 */
class NewTripActivity : TripLocationActivity(), NewTripView, LanleFenDialogFragment.OkListener,
    OnNextTripStepListener, SelectAnotherTripFragment.SelectAnotherTripListener {

    /**
     * Created in onCreate. Every view callback and the broadcast receiver go through it, so none
     * of them may run before onCreate.
     */
    lateinit var presenter: NewTripPresenter

    private lateinit var trackingServiceManager: TrackingServiceManager

    private lateinit var tripAnalyticsManager: TripAnalyticsManager

    /**
     * True from onPause until onResume. The show methods that keep pending state read it to choose
     * between showing now and waiting for onPostResume.
     */
    private var isPaused = false
    /**
     * State for the trip dialog, written by showLanleFen and showTripDetails and replayed by
     * onPostResume through showTripDetails. showLanleFen stores 0 for both times, so its replay
     * shows the dialog with tripStartTime 0 and tripEndTime 0.
     */
    private var isLanleFenPending = false
    private var pendingTripId: String? = null
    private var displayTripId: String? = null
    private var tripStartTime = 0L
    private var tripEndTime = 0L

    /**
     * Reassignment held for onPostResume. The two id lists are the ones last passed to
     * showTaskList.
     */
    private var isOrderReassignPending = false
    private var reassignedTaskIds: List<String>? = null
    private var reassignedOrderIds: List<String>? = null

    private var optionsMenu: Menu? = null

    /**
     * cancelledTrip is assigned before either post-pickup flag is raised, so onPostResume reads it
     * only after it is set. Both flags share it, so a later cancel event overwrites the trip kept
     * for the other one.
     */
    private var postPickupTripCancelPending = false
    private lateinit var cancelledTrip: Trip
    private var postPickupOrderCancelPending = false
    private var cancelledOrderId = ""
    /**
     * Keeps the visibility last requested by setActionsEnabled, so a menu created later by
     * onCreateOptionsMenu starts in the same state.
     */
    private var helpActionVisible = true

    /**
     * Each branch reads its extras and drops the event silently when a required one is missing.
     * Nothing is shown here, because the presenter decides which view callback follows.
     */
    private val notificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "NotificationType.NOTIFICATION_CANCELLED_ORDER_EVENT" -> {
                    val tripId = intent.getStringExtra("TRIP_ID")
                    val orderIds = intent.getStringArrayExtra("ORDERS_IDS")
                    // Both the trip id and the order id array must be non-empty.
                    if (!tripId.isNullOrEmpty() && !orderIds.isNullOrEmpty()) {
                        presenter.handleCancelledTrip(tripId, orderIds)
                    }
                }
                "NotificationType.NOTIFICATION_TASK_REASSIGNED_EVENT" -> {
                    val returnedTaskIds = intent.getStringArrayListExtra("TASK_IDS")
                    val returnedOrderIds = intent.getStringArrayListExtra("ORDERS_IDS")
                    val returnedTripId = intent.getStringExtra("TRIP_ID")
                    // All three values must be non-null and non-empty. Otherwise the reassignment
                    // is ignored.
                    if (!returnedTripId.isNullOrEmpty() && !returnedTaskIds.isNullOrEmpty() && !returnedOrderIds.isNullOrEmpty()) {
                        presenter.handleReassignedTasks(returnedTripId, returnedTaskIds, returnedOrderIds)
                    }
                }
                "NotificationType.NOTIFICATION_CANCELLED_ORDER_POST_PICKUP_EVENT" -> {
                    val tripId = intent.getStringExtra("TRIP_ID")
                    val cancelledOrderIds = intent.getStringArrayListExtra("ORDERS_IDS")
                    val cancelReasonCode = intent.getStringExtra("REASON_CODE")
                    // The order list only has to be non-null, so an empty list is passed on. The
                    // trip id and reason code must be non-blank, which rejects whitespace-only
                    // values.
                    if (!tripId.isNullOrBlank() && cancelledOrderIds != null && !cancelReasonCode.isNullOrBlank()) {
                        presenter.cancelTripOrders(tripId, cancelledOrderIds, cancelReasonCode)
                    }
                }
                "NotificationType.NOTIFICATION_CANCELLED_TRIP_EVENT" -> {
                    // Only a non-null trip id is required, so an empty id is passed on, unlike in
                    // the other branches.
                    intent.getStringExtra("TRIP_ID")?.also { tripId ->
                        presenter.handleCanceledTripEvent(tripId)
                    }
                }
                "NotificationType.NOTIFICATION_CANCELLED_TRIP_POST_PICKUP_EVENT" -> {
                    // Both values must be non-blank before the presenter is called.
                    val tripId = intent.getStringExtra("TRIP_ID")
                    val cancelReasonCode = intent.getStringExtra("REASON_CODE")
                    if (!tripId.isNullOrBlank() && !cancelReasonCode.isNullOrBlank()) {
                        presenter.handleCancelPostPickupTrip(tripId, cancelReasonCode)
                    }
                }
            }
        }
    }

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity is started. RESULT_OK reloads the current trip, RESULT_CANCELED opens
     * the breakdown screen, and any other code is ignored.
     */
    val shopperInstallerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> refreshCurrentTrip()
                Activity.RESULT_CANCELED -> showBreakdownScreen()
            }
        }

    companion object {

        private const val TAG = "NewTripActivity"

        /**
         * onCreate reads the driver and trip from the saved state under INTENT_DRIVER and
         * INTENT_TRIP. onBackPressed returns the trip status under INTENT_TRIP_STATUS.
         */
        private const val INTENT_TRIP_STATUS = "NewTripActivity.INTENT_TRIP_STATUS"
        private const val INTENT_DRIVER = "NewTripActivity.DRIVER"
        private const val INTENT_TRIP = "NewTripActivity.CURRENT_TRIP"

        /**
         * Carries no extras. The activity loads or restores the trip and driver itself in
         * onCreate.
         */
        fun createIntent(context: Context): Intent = Intent(context, NewTripActivity::class.java)
    }

    /**
     * The result depends on the fragments already added. With none, delivery details goes in first
     * and task details is pushed on the back stack, so back returns to delivery details. With a
     * top fragment of one of the listed screens, or in the picker flow, task details is pushed
     * over it. Any other case shows nothing.
     */
    override fun showTaskDetails(driver: Driver, trip: Trip, task: Task, substituteShopper: String?) {
        val fragmentManager = supportFragmentManager
        val fragments = fragmentManager.fragments
        val fragment = TaskDetailsFragment()
        fragment.withArgs(TaskDetailsArgs(driver, trip, task, substituteShopper))

        when {
            fragments.isEmpty() -> {
                showDeliveryDetails(driver, trip, task, false)
                replaceFragment(fragment, true)
            }
            fragments.last() is DeliveryDetailsFragment ||
                    fragments.last() is ElviRexFragment ||
                    fragments.last() is TakePictureFragment ||
                    fragments.last() is ReturnItemsFragment ||
                    fragments.last() is ReturnOrderItemsFragment ||
                    isPickerFlow(trip) -> replaceFragment(fragment, true)
        }
    }

    /**
     * Cancelling the postpone drops the current trip through onSelectAnotherTrip. Cancelling the
     * reschedule only reloads the current trip.
     */
    override fun showArrivalDialog(trip: Trip, task: Task, location: Location) {
        val fragment = RescheduleBottomSheet()
        fragment.withArgs(RescheduleArgs(trip, task, location))

        fragment.onPostponeCancel = { onSelectAnotherTrip() }
        fragment.onRescheduleCancel = { refreshCurrentTrip() }

        showBottomSheet(fragment)
    }

    /**
     * Stores the value before touching the menu. If the menu is not created yet, optionsMenu is
     * null and onCreateOptionsMenu applies the stored value later.
     */
    override fun setActionsEnabled(enabled: Boolean) {
        helpActionVisible = enabled

        optionsMenu?.let {
            it.findItem(R.id.helpAction)?.isVisible = enabled
        }
    }

    /**
     * Location tracking starts again once the presenter reports that the trip has no tasks left.
     */
    override fun onTasksEmpty() {
        trackingServiceManager.startLocationTracking()
    }

    override fun showReturnFragment(trip: Trip, task: Task, driver: Driver) {
        val fragment = ReturnItemsFragment()
        fragment.withArgs(ReturnItemsArgs(trip, task, driver))
        // Replaces the current screen without a back stack entry, so back does not return to the
        // previous step.
        replaceFragment(fragment)
    }

    /**
     * The state is stored before the pause check. If the activity is paused, the flag stays raised
     * and onPostResume shows the dialog. Otherwise the flag is cleared right after the dialog is
     * shown.
     */
    override fun showLanleFen(tripId: String, displayTripId: String) {
        isLanleFenPending = true
        pendingTripId = tripId
        this.displayTripId = displayTripId
        this.tripStartTime = 0L
        this.tripEndTime = 0L
        if (!isPaused) {
            val bundle = Bundle()
            bundle.putString("displayTripId", displayTripId)
            val dialog = TripRemovedDialogFragment().apply {
                arguments = bundle
                listener = this@NewTripActivity
            }
            showDialog(dialog)
            isLanleFenPending = false
        }
    }

    override fun showCustomerCalled(trip: Trip) {
        // The location that retrieveLastLocation gets for the trip is passed to
        // presenter.cancelPostPickupTask.
        retrieveLastLocation({ presenter.cancelPostPickupTask(it) }, trip)
    }

    fun stopTracking() {
        trackingServiceManager.stopDriverTracking()
    }

    override fun showOrderSummary() {
        // Pops the top back stack entry synchronously, if there is one, so the summary replaces
        // the screen below it and back cannot return to the popped screen.
        supportFragmentManager.popBackStackImmediate()
        replaceFragment(OrderSummaryFragment())
    }

    override fun showTripSummary(trip: Trip) {
        val fragment = TripOverviewFragment()
        fragment.withArgs(TripOverviewArgs(trip))
        replaceFragment(fragment)
    }

    /** The photo of the delivery whose details are shown (DeliveryDetailsFragment), sent with its signature; null without one. */
    var deliveryPhoto: String? = null

    override fun showSignatureScreen() {
        replaceFragment(UserSignatureFragment())
    }

    override fun showReturnScreen() {
        supportFragmentManager.popBackStackImmediate()
        replaceFragment(UserThanksFragment())
    }

    override fun showDeliveryFailure(driver: Driver, trip: Trip, task: Task) {
        supportFragmentManager.popBackStackImmediate()
        val fragment = FeedbackFragment()
        fragment.withArgs(FeedbackArguments(driver, trip, task))
        replaceFragment(fragment)
    }

    override fun showTaskScreen(trip: Trip, task: Task) {
        val fragment = TaskFragment()
        fragment.withArgs(TaskArgs(trip, task))
        replaceFragment(fragment)
    }

    override fun closeScreen() {
        finish()
    }

    override fun showSettingsScreen() {
        replaceFragment(SettingsFragment())
    }

    /**
     * The current task is read from the repository stream, and the subscription is added to the
     * presenter's disposables. If the stream fails, only a log line is written and no screen
     * changes.
     */
    override fun showPhotoScreen() {
        // the photo is of the trip's current task
        presenter.addDisposable(presenter.interactor.taskRepository.currentTaskStream.applySchedulersSingle().subscribe({ task ->
            replaceFragment(TakePictureFragment().withArgs(TakePictureArgs(presenter.currentTrip, task, presenter.driver)))
        }, { logInfo(TAG, "No current task to take a picture of") }))
    }

    override fun showItemsScreen() {
        // Shown with the push-up animation and without a back stack entry.
        replaceFragment(ItemsFragment().withArgs(app.trips.scanpickup.TripArgumentWriter(presenter.currentTrip)), false, true)
    }

    /**
     * Uses the same pending pattern as showTripCancelled, with the order id also kept so
     * onPostResume can show the sheet again.
     */
    override fun showOrderCancelled(trip: Trip, orderId: String) {
        cancelledTrip = trip
        cancelledOrderId = orderId
        postPickupOrderCancelPending = true
        if (isPaused) return

        val bottomSheet = (LanleFenBottomSheet.Companion).newInstance(
            getString(R.string.post_pickup_order_cancel_header),
            getString(R.string.post_pickup_order_cancel_body, orderId),
            {
                // The sheet's action routes to the next stop only when the presenter has a last
                // location. Without one, closing the sheet does nothing further.
                presenter.lastLocation?.let {
                    presenter.tripFlowRouter.navigateToNextStop(it)
                }
            }
        )
        showLanleFenBottomSheet(bottomSheet, tripAnalyticsManager, trip)
        postPickupOrderCancelPending = false
    }

    override fun showTrip(trip: Trip) {
        retrieveLastLocation({ presenter.handleLocation(it) }, trip)
    }

    override fun onToggled(enabled: Boolean) {
        // Shows the loading bar when enabled is true and hides it when false.
        loadingProgressBar.changeVisibility(enabled)
    }

    /**
     * The driver, trip and task go into the fragment's arguments under string keys, so the
     * fragment has to read them with the same keys.
     */
    override fun showElviRex(driver: Driver, trip: Trip, task: Task) {
        val fragment = ElviRexFragment()
        val bundle = Bundle()
        bundle.putSerializable("ElviRexFragment.DRIVER_ARGUMENT", driver)
        bundle.putSerializable("ElviRexFragment.TRIP_ARGUMENT", trip)
        bundle.putSerializable("ElviRexFragment.TASK_ARGUMENT", task)
        fragment.arguments = bundle
        replaceFragment(fragment)
    }

    fun showElviRexReview() {
        replaceFragment(ElviRexReviewFragment())
    }

    override fun showTripDetails(
        tripId: String?,
        displayTripId: String?,
        tripStartTime: Long,
        tripEndTime: Long
    ) {
        // Records the dialog state so that a call made while paused is replayed by onPostResume,
        // which calls this same method.
        isLanleFenPending = true
        pendingTripId = tripId
        this.displayTripId = displayTripId
        this.tripStartTime = tripStartTime
        this.tripEndTime = tripEndTime
        if (!isPaused) {
            val bundle = Bundle()
            bundle.putString("displayTripId", displayTripId)
            bundle.putLong("tripStartTime", tripStartTime)
            bundle.putLong("tripEndTime", tripEndTime)
            val dialog = LanleFenDialogFragment().apply {
                arguments = bundle
                listener = this@NewTripActivity
            }
            // A newly created fragment has no tag yet, so the dialog is added without one.
            dialog.show(supportFragmentManager, dialog.tag)
            isLanleFenPending = false
        }
    }

    override fun showCustomerLoading(trip: Trip) {
        retrieveLastLocation({ presenter.cancelPostPickupTasks(it) }, trip)
    }

    override fun showRetryScreen() {
        replaceFragment(TripRetryFragment())
    }

    /**
     * Uses presenter.currentTrip, so the presenter must already hold a trip. The resulting
     * location goes to presenter.handleLocation, which picks the next screen.
     */
    override fun refreshCurrentTrip() {
        retrieveLastLocation({ presenter.handleLocation(it) }, presenter.currentTrip)
    }

    override fun showFailedDeliveryScreen(driver: Driver, trip: Trip, task: Task) {
        val fragment = ReturnOrderItemsFragment()
        fragment.withArgs(ReturnOrderItemsArgs(trip, task, driver))
        replaceFragment(fragment, true)
    }

    /**
     * Deletes the stored current trip, and after that completes DriverSyncAction runs with the
     * router. Trip tracking stops at once, without waiting for the deletion.
     */
    override fun onSelectAnotherTrip() {
        with(presenter) {
            val disposable =
                interactor.tripRepository.deleteCurrentTrip()
                    .applySchedulersCompletable()
                    .subscribe(app.trip.flow.DriverSyncAction(tripFlowRouter))
            addDisposable(disposable)
        }
        trackingServiceManager.stopTripTracking()
    }

    /**
     * Every fragment passed in must extend BaseTripFlowFragment, or the cast throws. tripActivity
     * is set before commit so the fragment can call back into this activity. Only the enter
     * animation is set, and all exit and pop animations are 0. The commit runs asynchronously.
     */
    fun replaceFragment(fragment: Fragment, addToBackStack: Boolean = false, animate: Boolean = false) {
        val transaction = supportFragmentManager.beginTransaction()
        val tripFragment = (fragment as BaseTripFlowFragment)

        tripFragment.tripActivity = this

        if (addToBackStack) {
            // A newly created fragment has no tag, so the back stack entry is unnamed.
            transaction.addToBackStack(fragment.tag)
        }

        val startAnimation = if (animate) {
            R.anim.push_up_in
        } else {
            0
        }
        transaction
            .setCustomAnimations(
                startAnimation,
                0,
                0,
                0
            )
            .replace(R.id.trip_content_frame, tripFragment)
            .commit()
    }

    /**
     * When there is a back stack entry, back pops one screen. Otherwise the activity finishes and
     * returns the presenter's current trip status as RESULT_OK.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            val data = Intent()
            data.putExtra(INTENT_TRIP_STATUS, presenter.getCurrentTripStatus())
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter and managers are built here, and the two location fields are assigned
        // before super.onCreate runs.
        val appComponent = SparkDriverApplication.getInstance().appComponent as AppComponent

        tripLocationPresenter = appComponent.checkTripLocationPresenter
        locationAnalyticsManager = appComponent.locationEventTracker

        presenter = NewTripPresenter(
            appComponent.tripInteractor(),
            appComponent.tripAnalyticsManager(),
            appComponent.trackingInteractorProvider(),
            appComponent.cancellationTracker,
            TripFlowRouter(
                appComponent.tripAnalyticsManager(),
                appComponent.tripInteractor(),
                appComponent.tripViewState()
            )
        )

        trackingServiceManager = appComponent.trackingServiceManager()

        tripAnalyticsManager = appComponent.tripAnalyticsManager()

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_trip)

        presenter.attach(this, lifecycle)
        presenter.setOnNextTripStepListener(this)

        // When the saved state holds both a driver and a trip, they are restored into the
        // presenter and the router is synced. If either one is missing, both are loaded again.
        if (savedInstanceState != null) {
            val driver = savedInstanceState.getSerializable(INTENT_DRIVER) as Driver?
            val trip = savedInstanceState.getSerializable(INTENT_TRIP) as Trip?
            if (driver == null || trip == null) {
                presenter.loadTripAndDriver()
            } else {
                presenter.driver = driver
                presenter.currentTrip = trip
                presenter.syncRouterState()
            }
        } else {
            presenter.loadTripAndDriver()
        }

        showHomeButton()
        setSubtitleResource(R.string.title_trip)
        // The toolbar navigation button opens the no-customer screen instead of leaving the
        // activity.
        toolbar.setNavigationOnClickListener { showNoCustomerScreen() }

        // The filter lists the same five actions that the receiver's when branches handle.
        val filter = IntentFilter("NotificationType.NOTIFICATION_CANCELLED_TRIP_EVENT").apply {
            addAction("NotificationType.NOTIFICATION_TASK_REASSIGNED_EVENT")
            addAction("NotificationType.NOTIFICATION_CANCELLED_ORDER_EVENT")
            addAction("NotificationType.NOTIFICATION_CANCELLED_TRIP_POST_PICKUP_EVENT")
            addAction("NotificationType.NOTIFICATION_CANCELLED_ORDER_POST_PICKUP_EVENT")
        }

        // Only local broadcasts reach this receiver, and it stays registered until onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver, filter)

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.help_menu, menu)
        // Applies helpActionVisible, because setActionsEnabled may have run before the menu
        // existed.
        menu.findItem(R.id.helpAction)?.isVisible = helpActionVisible
        optionsMenu = menu
        return true
    }

    override fun onDestroy() {
        // Unregisters the receiver that onCreate registered, so no broadcast reaches a destroyed
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver)

        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.helpAction -> {
                // The item is disabled before the presenter is called and is enabled again 1000 ms
                // later by the Handler.
                item.isEnabled = false
                presenter.onHelpClicked()
                // The help action is enabled again a second later to avoid double taps
                Handler().postDelayed({ item.isEnabled = true }, 1000)
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    /**
     * onPostResume runs after onResume, so isPaused is already false here. Each replayed show
     * method then displays its dialog and clears its own flag. They are shown in this order: trip
     * dialog, reassignment sheet, trip cancellation, then order cancellation.
     */
    override fun onPostResume() {
        super.onPostResume()
        if (isLanleFenPending) {
            showTripDetails(
                pendingTripId,
                displayTripId,
                tripStartTime,
                tripEndTime
            )
        }
        if (isOrderReassignPending) {
            showTaskList(reassignedTaskIds, reassignedOrderIds)
        }
        if (postPickupTripCancelPending) {
            showTripCancelled(cancelledTrip)
        }
        if (postPickupOrderCancelPending) {
            showOrderCancelled(cancelledTrip, cancelledOrderId)
        }
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        presenter.onSaveInstanceState(outState)
    }

    /**
     * Does the same trip deletion and tracking stop as onSelectAnotherTrip, and then updates the
     * driver's availability.
     */
    override fun onOkClicked() {
        with(presenter) {
            val disposable =
                interactor.tripRepository.deleteCurrentTrip()
                    .applySchedulersCompletable()
                    .subscribe(app.trip.flow.DriverSyncAction(tripFlowRouter))
            addDisposable(disposable)
        }

        trackingServiceManager.stopTripTracking()

        presenter.updateDriverAvailability()
    }

    override fun showRejectDialog(tripId: String, rejectActionType: RejectActionType) {
        // The callback passed to the dialog finishes the activity.
        val dialogFragment = HelpDialogFragment.Companion.newInstance(
            false, true,
            tripId,
            rejectActionType.name, false
        ) {
            finish()
        }
        dialogFragment.show(supportFragmentManager, dialogFragment.tag)
    }

    /**
     * The trip is stored and the flag is raised before the pause check, so onPostResume can show
     * the sheet again.
     */
    override fun showTripCancelled(trip: Trip) {
        cancelledTrip = trip
        postPickupTripCancelPending = true
        // When the activity is paused, the flag stays raised and nothing is shown.
        if (isPaused) {
            return
        }

        val bottomSheet = (LanleFenBottomSheet.Companion).newInstance(
            getString(R.string.post_pickup_trip_cancel_header),
            getString(R.string.post_pickup_trip_cancel_body),
            {
                // As in showOrderCancelled, routing to the next stop needs a last location.
                presenter.lastLocation?.let {
                    presenter.tripFlowRouter.navigateToNextStop(it)
                }
            }
        )
        showLanleFenBottomSheet(bottomSheet, tripAnalyticsManager, trip)
        postPickupTripCancelPending = false
    }

    override fun showRefusalScreen() {
        replaceFragment(TripRefusalFragment())
    }

    /**
     * Stores the lists and raises the flag before the pause check. The ids reach the sheet under
     * the keys task_ids and order_ids.
     */
    override fun showTaskList(reAssignedTaskIds: List<String>?, reAssignedOrderIds: List<String>?) {
        reassignedTaskIds = reAssignedTaskIds
        reassignedOrderIds = reAssignedOrderIds
        isOrderReassignPending = true
        if (isPaused) return
        val bundle = Bundle()
        bundle.putStringArrayList("task_ids", ArrayList(reAssignedTaskIds))
        bundle.putStringArrayList("order_ids", ArrayList(reAssignedOrderIds))

        val sheet = OrderReassignedBottomSheet().apply {
            arguments = bundle
            listener = object : OrderReassignedBottomSheet.OrderReassignedListener {
                override fun onCurrentTaskCompleted() {
                    // Current task has been reassigned, refresh so the next step of the trip is shown
                    logInfo(TAG, "Current task has been reassigned, and trip or go to next task")
                    // Reloads the trip so the presenter chooses the next step.
                    refreshCurrentTrip()
                }

                override fun refreshState() {
                    // One of the reassigned tasks is in our current trip (current task or another one we haven't completed),
                    // so we refresh and get the updated current location, the presenter will determine the screen we need to navigate to.
                    logInfo(
                        TAG,
                        "One of the tasks from current trip has been reassigned to another driver, refreshing the current screen"
                    )
                    refreshCurrentTrip()
                }

                override fun stopTrip() {
                    // current task has been reassigned, we need to stop current trip and navigate to "Stop" screen
                    showStopScreen()
                    logInfo(TAG, "Stopping current trip")
                }
            }
        }
        sheet.show(supportFragmentManager, sheet.tag)
        isOrderReassignPending = false
    }

    fun showBreakdownScreen() {
        replaceFragment(BreakdownFragment())
    }

    override fun showStopScreen() {
        replaceFragment(TripStopFragment())
    }

    override fun showNoCustomerScreen() {
        // Pops the top back stack entry first, if there is one, the same way showOrderSummary
        // does.
        supportFragmentManager.popBackStackImmediate()
        replaceFragment(NoCustomerFragment())
    }

    override fun launchShopperInstaller() {
        shopperInstallerLauncher.launch(Intent(this, ShopperInstallerActivity::class.java))
    }

    /**
     * Opens home with the driver and finishes this activity. The transition override after finish
     * applies to this switch.
     */
    override fun navigateToHome(driver: Driver) {
        val intent = HomeActivity.createIntent(this, driver)
        startActivity(intent)
        finish()
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
    }

    override fun showError() {
        // Shown without a trip id or a callback, and with the reject type REJECT_TYPE_NONE.
        val dialogFragment = HelpDialogFragment.Companion.newInstance(false, false, null, RejectActionType.REJECT_TYPE_NONE.name, false, null)
        dialogFragment.show(supportFragmentManager, dialogFragment.tag)
    }

    override fun showMainScreen() {
        replaceFragment(SelectAnotherTripFragment())
    }

    /**
     * The arguments use string keys, including the flag that tells the fragment whether the
     * delivery check passed.
     */
    override fun showDeliveryDetails(driver: Driver, trip: Trip, task: Task, deliveryCheckValidated: Boolean) {
        val fragment = DeliveryDetailsFragment()
        val bundle = Bundle()
        bundle.putSerializable("DeliveryDetailsFragment.DRIVER_ARGUMENT", driver)
        bundle.putSerializable("DeliveryDetailsFragment.TRIP_ARGUMENT", trip)
        bundle.putSerializable("DeliveryDetailsFragment.TASK_ARGUMENT", task)
        bundle.putBoolean("DeliveryDetailsFragment.DELIVERY_CHECK_VALIDATED", deliveryCheckValidated)
        fragment.arguments = bundle
        replaceFragment(fragment)
    }

    /**
     * Only hides the loading bar and closes no dialog fragment.
     */
    override fun dismissDialog() {
        onToggled(false)
    }

    override fun showCustomerScreen() {
        replaceFragment(app.trip.deliverynext.DeliveryNextTaskFragment())
    }

    override fun showVerificationScreen() {
        replaceFragment(app.mileage.ui.MileageFragment())
    }

    override fun showContactScreen() {
        // Opens the same no-customer screen as the toolbar button.
        showNoCustomerScreen()
    }

    /**
     * The picture from the take-picture screen goes to delivery details with the task's arguments.
     */
    override fun onPictureTaken(driver: Driver, trip: Trip, task: Task, pictureBase64: String) {
        // Not added to the back stack, so back does not return to the picture screen.
        val fragment = DeliveryDetailsFragment()
        fragment.withArgs(app.delivery.signature.SignatureArgsInitializer(driver, trip, task, pictureBase64))
        replaceFragment(fragment)
    }
}
