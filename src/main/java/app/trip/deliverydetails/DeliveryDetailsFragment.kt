/*
 * Drives the delivery screen for one task of a trip, acting as the passive view for a
 * DeliveryDetailsPresenter built in onCreate and attached in onViewCreated. Driver, trip and task
 * come from the fragment arguments and are stored on the presenter, which reads them back in every
 * click handler, so they must be set before the first interaction. The presenter calls the view
 * methods below to choose which tabs and buttons appear. Those handlers run Rx chains on the
 * presenter's interactor, register each subscription with the presenter, and hand results to
 * consumer objects. Alcohol checks and location confirmation leave this screen through
 * startActivityForResult and return through onActivityResult.
 */
package app.trip.deliverydetails

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.Driver
import com.miroro.sparkdriver.data.model.Task
import com.miroro.sparkdriver.data.model.TaskStatusType
import com.miroro.sparkdriver.data.model.reason.AddressNotFoundReturnReason
import com.miroro.sparkdriver.data.model.reason.RejectActionType
import com.miroro.sparkdriver.data.model.reason.ReturnReason
import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTimeValidationSource
import com.miroro.sparkdriver.data.model.trip.Trip
import com.miroro.sparkdriver.features.trips.deliveryDetails.DeliveryDetailsPresenter
import com.miroro.sparkdriver.features.trips.deliveryDetails.bridaLio.BridaLioActivity
import com.miroro.sparkdriver.features.trips.newTrip.NewTripActivity
import com.miroro.sparkdriver.features.trips.signature.unattendedDelivery.confirmLocation.ConfirmLocationActivity
import com.miroro.sparkdriver.ui.SparkDriverApplication
import app.alcohol.alert.AlcoholAlertBottomSheet
import app.analytics.events.TripEventLogger
import app.delivery.summary.freelancer.FreelancerDeliverySummaryFragment
import app.delivery.util.containsAlcohol
import app.delivery.util.isPickerFlow
import app.delivery.util.isScanEnabled
import app.delivery.util.showDialog
import app.delivery.util.withArgs
import app.di2.AppComponent
import app.fraud.sheets.FraudCheckSource
import app.returns.selectreason.ReasonSelectionListener
import app.returns.selectreason.SelectReasonDialogFragment
import app.trip.actions.BaseToolbarFragment
import app.trip.actions.CallCustomerBottomSheet
import app.trip.actions.TripBundleWriter
import q.a.a.a.c.g1.contactless.ContactlessDeliveryBottomSheet
import app.trips.confirmlocation.sheet.ConfirmSafeLocationBottomSheet
import app.trips.deliveryorders.DeliveryOrderDetailsFragment
import app.ui.bottomsheet.FragmentTabAdapter
import app.util.applySchedulersSingle
import app.util.changeVisibility
import app.util.getTagName
import app.util.inflateView
import app.util.logInfo
import app.util.notifyTripTask
import app.util.setClickListenerWithDebounce
import app.util.setGone
import app.util.setInvisible
import app.util.setVisible
import io.reactivex.Single
import kotlinx.android.synthetic.main.fragment_delivery_details.*
import unnamed.DeliveryFlowStep
import unnamed.ReturnClickErrorLogger

/**
 * Besides its view role, it receives the chosen return reason, the alcohol-alert confirmation and
 * callbacks from the summary tab it creates in showTaskDetails.
 */
class DeliveryDetailsFragment : BaseToolbarFragment(), DeliveryDetailsView,
    ReasonSelectionListener,
    AlcoholAlertBottomSheet.OnConfirmListener,
    FreelancerDeliverySummaryFragment.SummaryListener {

    /**
     * Created in onCreate rather than injected, so it exists before onViewCreated attaches it.
     */
    lateinit var presenter: DeliveryDetailsPresenter

    /**
     * Assigned only after the presenter is constructed; showContactlessDialog passes it to the
     * bottom sheet.
     */
    lateinit var tripAnalyticsManager: TripEventLogger

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Components Injection
        (SparkDriverApplication.getInstance().appComponent as AppComponent).apply {
            mapManager = mapIntentLauncher
            mapAnalyticsManager = mapErrorAnalytics
            this@DeliveryDetailsFragment.uiAnalyticsManager = uiAnalyticsManager
            locationAnalyticsManager = locationEventTracker
            tripLocationPresenter = checkTripLocationPresenter

            // The presenter gets the task, returns, return-reason, analytics, call-customer and
            // settings dependencies plus a feature flag provider, which later decides the
            // signature button's branch in showNoDeliveryActions.
            presenter = DeliveryDetailsPresenter(
                ReturnsDependencies(
                    taskRepositoryProvider.get(),
                    returnsRepository,
                    returnReasonsRepository(),
                    tripAnalyticsManager(),
                    callCustomerRepository,
                    settingsRepository
                ),
                featureFlagProvider.get()
            )

            this@DeliveryDetailsFragment.tripAnalyticsManager = tripAnalyticsManager()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = container?.inflateView(R.layout.fragment_delivery_details)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached to the view lifecycle, not the fragment's, so the presenter follows the view
        // when it is destroyed and recreated.
        presenter.attach(this, viewLifecycleOwner.lifecycle)
        val args = arguments
        // All three arguments must be present with the right types; otherwise the screen only logs
        // and loads nothing.
        if (args != null
            && args.getSerializable("DeliveryDetailsFragment.DRIVER_ARGUMENT") is Driver
            && args.getSerializable("DeliveryDetailsFragment.TRIP_ARGUMENT") is Trip
            && args.getSerializable("DeliveryDetailsFragment.TASK_ARGUMENT") is Task
        ) {
            val driver = arguments?.getSerializable("DeliveryDetailsFragment.DRIVER_ARGUMENT") as Driver
            val trip = arguments?.getSerializable("DeliveryDetailsFragment.TRIP_ARGUMENT") as Trip
            val task = arguments?.getSerializable("DeliveryDetailsFragment.TASK_ARGUMENT") as Task
            // Bundle.getBoolean gives false for a missing key, so this is null only when there are
            // no arguments at all.
            val deliveryViaValidation = arguments?.getBoolean("DeliveryDetailsFragment.DELIVERY_CHECK_VALIDATED")

            // These fields are set before the returns query is subscribed, because the load
            // consumer and the click handlers read them from the presenter.
            presenter.trip = trip
            presenter.task = task
            presenter.driver = driver
            presenter.returnPending = deliveryViaValidation ?: false
            // the photo taken for this delivery (TakePictureFragment), handed on to the signature screen; none otherwise
            (tripActivity as? NewTripActivity)?.deliveryPhoto = args.getString("DeliveryDetailsFragment.BASE_64_PICTURE_ARGUMENT")
            // Loads the current task's returns; the result goes to DeliveryDetailsLoadConsumer,
            // and the disposable is kept by the presenter so it can be cleared with the presenter.
            presenter.interactor.returnsUseCase.currentTaskReturns()
                .applySchedulersSingle()
                .subscribe(
                    DeliveryDetailsLoadConsumer<Any>(presenter), ActionErrorLogger.INSTANCE
                )
                .also { presenter.addDisposable(it) }

        } else {
            logInfo(
                getTagName(this),
                "Pass all the necessary arguments to $this"
            )
        }
    }

    /**
     * Chooses the return path by driver kind. A driver who is neither an associate nor contracted
     * fleet must pick a REJECT reason first. For example, with isAssociate false and
     * isContractedFleet true the else branch runs, and the task moves straight to RETURN_ITEMS
     * locally with no reason dialog.
     */
    private fun handleReturnClick() {
        if (!presenter.driver.isAssociate && !presenter.driver.isContractedFleet) {
            presenter.interactor.returnReasonsRepository.getReturnReasons(RejectActionType.REJECT)
                .applySchedulersSingle()
                .subscribe(
                    ReturnReasonFilterConsumer<Any>(presenter),
                    ReturnClickErrorLogger.REASON_CODES
                )
                .also { presenter.addDisposable(it) }
        } else {
            presenter.interactor.taskRepository.updateTaskStatusLocalOnly(TaskStatusType.RETURN_ITEMS)
                .applySchedulersSingle()
                .subscribe(
                    UnattendedUpdateConsumer<Any>(presenter), ReturnClickErrorLogger.RETURN_ITEMS
                )
                .also { presenter.addDisposable(it) }
        }
    }

    /**
     * Reached from SelectReasonDialogFragment, which showReturnReasons opens with this fragment as
     * its listener.
     */
    override fun onReasonSelected(returnReason: ReturnReason?) {
        // null: the dialog was closed with no reason chosen
        returnReason?.let { presenter.onReturnReasonSelected(it) }
    }

    override fun setLoading(loading: Boolean) {
        loadingProgressBar.changeVisibility(loading)
    }

    override fun showCompleteButton() {
        host.showHomeButton()
    }

    override fun hideCompleteButton() {
        host.hideHomeButton()
    }

    /**
     * Builds a pager with a single summary tab, wires the reject button to the return flow, then
     * sets up the signature button through showNoDeliveryActions.
     */
    override fun showTaskDetails(task: Task, trip: Trip) {
        val pagerAdapter = FragmentTabAdapter(childFragmentManager)

        //Task summary
        val taskSummary =
            FreelancerDeliverySummaryFragment()
        taskSummary.apply {
            arguments = Bundle().apply {
                putSerializable("FreelancerDeliveryDetailsSummaryFragment.TASK_ARGUMENT", task)
                putSerializable("FreelancerDeliveryDetailsSummaryFragment.TRIP_ARGUMENT", trip)
            }
            // The summary tab reports back through SummaryListener, which this fragment
            // implements.
            listener = this@DeliveryDetailsFragment
        }

        pagerAdapter.addFragment(taskSummary, getString(R.string.trip_tab_summary))

        deliveryViewPager.adapter = pagerAdapter
        deliveryTabs.setupWithViewPager(deliveryViewPager)

        customerRejectedButton.setClickListenerWithDebounce {
            handleReturnClick()
        }
        showNoDeliveryActions()
    }

    /**
     * Swaps the reject button for an address-not-found button. Its tap runs showTripDetails, then
     * showLocation, then the ConfirmSafeLocationBottomSheet, whose OK marks the task as returned.
     */
    override fun showUnattendedEligibility() {
        customerRejectedButton.visibility = View.GONE
        addressNotFoundButton.setVisible()
        addressNotFoundButton.setClickListenerWithDebounce {
            presenter.view?.showTripDetails(presenter.trip)
        }
    }

    override fun setTripTitle(tripId: String) {
        setTitleText(getString(R.string.short_trip_formatted, tripId))
    }

    /**
     * Starts BridaLioActivity with request code 111, telling it whether scanning is enabled; the
     * outcome comes back in onActivityResult.
     */
    override fun setProgressVisible(isEnabled: Boolean) {

        val intent = Intent(activity, BridaLioActivity::class.java).apply {
            putExtra("BridaLioActivity.IS_SCAN_ENABLED_EXTRA", isEnabled)
        }

        startActivityForResult(intent, 111)
    }

    /**
     * This sheet only changes the signature button text on confirm (see onConfirm); the delivery
     * itself is not started here.
     */
    override fun showDeliveryWarning() {
        val alertBottomSheet = AlcoholAlertBottomSheet()
        alertBottomSheet.listener = this
        (this).showDialog(alertBottomSheet)
    }

    override fun onConfirm() {
        customerSignatureButton.text = getString(R.string.alcohol_confirm_age)
    }

    override fun confirmArrivalLocal(
        trip: Trip,
        location: Location,
        fraudDetectionSource: FraudCheckSource,
        validationSource: EstimatedArrivalTimeValidationSource,
        task: Task?
    ) {
        // no op
    }

    override fun showContactlessDialog(trip: Trip) {
        val contactlessBottomSheet = ContactlessDeliveryBottomSheet()
        // Unlike the call-customer sheet in returnWithReason, this one gets the analytics logger
        // and the trip.
        showBottomSheetSafely(contactlessBottomSheet, tripAnalyticsManager, trip)
    }

    /**
     * Repurposes the signature button so a tap only sets the task to
     * DIGITAL_DELIVERY_TASK_VALIDATION locally, then refreshes the details through
     * DetailsRefreshConsumer.
     */
    override fun showNorroVo() {
        customerSignatureButton.text = getString(R.string.digital_delivery_proceed_validation)
        customerSignatureButton.setClickListenerWithDebounce{
            presenter.interactor.taskRepository.updateTaskStatusLocalOnly(TaskStatusType.DIGITAL_DELIVERY_TASK_VALIDATION)
                .applySchedulersSingle()
                .subscribe(
                    DetailsRefreshConsumer<Any>(presenter),
                    LoadErrorLogger.INSTANCE
                )
                .also { presenter.addDisposable(it) }
        }
    }

    override fun confirmArrival(
        trip: Trip,
        location: Location,
        fraudDetectionSource: FraudCheckSource,
        validationSource: EstimatedArrivalTimeValidationSource,
        task: Task?
    ) {
        // no op
    }

    /**
     * The branches are tried in order, and the first match wins. For a non-picker trip with the
     * flag off and a task with alcohol and scanning enabled, the tap calls
     * setProgressVisible(true), which opens the alcohol check with IS_SCAN_ENABLED_EXTRA true.
     * Without alcohol, delivery is confirmed directly.
     */
    override fun showNoDeliveryActions() {
        customerSignatureButton.setClickListenerWithDebounce {
            when {
                presenter.trip.isPickerFlow() -> {
                    // Picker trips push the task through flow steps 0 and then 1, each step taking
                    // the previous result, before TaskRefreshConsumer updates the screen.
                    Single.just(presenter.task)
                        .flatMap(DeliveryFlowStep(0, presenter.interactor))
                        .flatMap(DeliveryFlowStep(1, presenter.interactor))
                        .applySchedulersSingle()
                        .subscribe(
                            TaskRefreshConsumer<Any>(presenter),
                            RefreshErrorLogger.INSTANCE
                        )
                        .also { presenter.addDisposable(it) }
                }
                presenter.featureFlagProvider.isNorroVoEnabled() -> presenter.onDeliveryConfirmed()
                else -> { if (presenter.task.containsAlcohol()) {
                        presenter.view?.setProgressVisible(presenter.task.isScanEnabled())
                    } else {
                        presenter.onDeliveryConfirmed()
                    }
                }
            }
        }
    }

    override fun showStandardDetails() {
        setTitleRes(R.string.trip_in_progress_picker_title)
    }

    override fun onReturnDriver(driver: Driver, trip: Trip, task: Task) {
        notifyTripTask(tripActivity, driver, trip, task)
    }

    override fun showTripDetails(trip: Trip) {
        // The location is fetched for the trip first; the confirm-address sheet opens only once
        // the callback delivers one.
        retrieveLastLocation({ location ->
            presenter.view?.showLocation(location)
        }, trip)
    }

    override fun showTaskInfo(trip: Trip, task: Task, driver: Driver) {
        tripActivity.showElviRex(driver, trip, task)
    }

    override fun showReturnReasons(returnReasonList: List<ReturnReason>) {
        // The list is copied into an ArrayList because newInstance takes that type; the dialog
        // title is the customer-reject string.
        val reasonDialog = SelectReasonDialogFragment.newInstance(
                ArrayList(returnReasonList),
                this@DeliveryDetailsFragment,
                R.string.trip_customer_reject
        )
        reasonDialog.show(childFragmentManager, reasonDialog.tag)
    }

    /**
     * The call-customer sheet opens before the return is recorded. Only its onFinished callback
     * goes on to showReturnDetails and then clears the stored call-customer preferences.
     */
    override fun returnWithReason(trip: Trip, returnReason: ReturnReason) {
        val callCustomerSheet = CallCustomerBottomSheet().withArgs(TripBundleWriter(trip)).apply {
            onFinished = {
                this@DeliveryDetailsFragment.presenter.view?.showReturnDetails(returnReason, presenter.trip)
                presenter.interactor.callCustomerRepository.clearPreferences()
            }
        }
        showBottomSheetSafely(callCustomerSheet, null, null)
    }

    override fun showReturnDetails(returnReason: ReturnReason, trip: Trip) {
        // Gets the last location, then marks the task as returned with the given reason. The
        // doOnSuccess and doOnError handlers run before the subscriber's consumer or error logger
        // for the same result.
        retrieveLastLocation({ location ->
            presenter.interactor.taskRepository.updateTaskToReturn(
                presenter.trip,
                presenter.task,
                returnReason,
                location
            )
                .doOnSuccess(
                    ReturnTaskConsumer<Any>(
                        presenter.interactor,
                        presenter.trip,
                        returnReason
                    )
                )
                .doOnError(
                    ReturnTaskErrorHandler<Any>(
                        presenter.interactor,
                        presenter.trip
                    )
                )
                .applySchedulersSingle()
                .subscribe(
                    TaskUpdateConsumer<Any>(presenter), ReturnErrorLogger.INSTANCE
                )
                .also { presenter.addDisposable(it) }
        }, trip)
    }

    override fun onReturnTask(trip: Trip, task: Task) {
        // Request code 100 is matched in onActivityResult, which refreshes the trip on RESULT_OK.
        startActivityForResult(
            ConfirmLocationActivity.createIntent(requireContext(), trip, task),
            100
        )
    }

    override fun showLocation(location: Location) {
        val fragment = ConfirmSafeLocationBottomSheet().apply {
            // Same return flow as showReturnDetails, but with a fixed address-not-found reason and
            // its own success and error consumers.
            okListener = {
                val returnReason = AddressNotFoundReturnReason()
                presenter.interactor.taskRepository.updateTaskToReturn(
                    presenter.trip,
                    presenter.task,
                    returnReason,
                    location
                )
                    .doOnSuccess(
                        ReturnTaskCountingConsumer<Any>(
                            presenter.interactor,
                            presenter.trip,
                            returnReason
                        )
                    )
                    .doOnError(
                        ReturnTaskErrorConsumer<Any>(
                            presenter.interactor,
                            presenter.trip
                        )
                    )
                    .applySchedulersSingle()
                    .subscribe(
                        NoAddressErrorConsumer<Any>(presenter),
                        SyncErrorLogger.INSTANCE
                    )
                    .also { presenter.addDisposable(it) }
            }
            titleResId = R.string.address_not_found
        }

        fragment.show(childFragmentManager, fragment.uniqueTag)
    }

    override fun showDriverInfo(driver: Driver, trip: Trip, task: Task) {
        tripActivity.showTaskDetails(driver, trip, task, null)
    }

    /**
     * Hides the other-options divider, its label and the reject button. The divider is only made
     * invisible, so it keeps its space in the layout, while the label is fully gone.
     */
    override fun showTaskActions() {
        otherOptionsDivider.setInvisible()
        otherOptionsTxt.setGone()
        customerRejectedButton.visibility = View.GONE
    }

    /**
     * In the fragment lifecycle this callback follows onViewCreated, so this title replaces any
     * title set before it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitleRes(R.string.order_details_title)
    }

    override fun hideFooter() {
        // Shows the reschedule button; a tap opens the arrival dialog with a fresh location
        // through showTaskStatus.
        customerRescheduleButton.changeVisibility(true)
        customerRescheduleButton.setClickListenerWithDebounce {
            presenter.view?.showTaskStatus(presenter.trip, presenter.task)
        }
    }

    override fun showTaskStatus(trip: Trip, task: Task) {
        retrieveLastLocation({ location ->
            tripActivity.showArrivalDialog(trip, task, location)
        }, trip)
    }

    /**
     * Replaces the pager with a single order tab. taskId is passed as null and the order header is
     * shown. The reject button is relabelled as return order, its icon is hidden, and it keeps the
     * same handleReturnClick path.
     */
    override fun showUnattendedNotice() {
        val pagerAdapter = FragmentTabAdapter(childFragmentManager)

        val deliveryOrderDetailsFragment = DeliveryOrderDetailsFragment()
        deliveryOrderDetailsFragment.apply {
            arguments = Bundle().apply {
                putString("taskId", null)
                putBoolean("showOrderHeader", true)
            }
        }

        pagerAdapter.addFragment(deliveryOrderDetailsFragment, getString(R.string.trip_tab_order))

        deliveryViewPager.adapter = pagerAdapter
        deliveryTabs.setupWithViewPager(deliveryViewPager)

        customerRejectedButton.setTitle(R.string.trip_return_order)
        customerRejectedButton.imgIcon.setGone()
        customerRejectedButton.setClickListenerWithDebounce {
            handleReturnClick()
        }
    }

    /**
     * Does the same as hideLoading: both only ask the trip activity to reload the current trip.
     */
    override fun showUnattendedProgress() {
        tripActivity.refreshCurrentTrip()
    }

    override fun hideLoading() {
        tripActivity.refreshCurrentTrip()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request or result code not listed here is ignored, so a cancelled alcohol check
        // leaves the screen as it is.
        when (requestCode) {
            // alcohol confirmation
            111 -> {
                when (resultCode) {
                    // RESULT_OK means the alcohol check passed and delivery continues.
                    Activity.RESULT_OK -> presenter.proceedWithDelivery()
                    // alcohol returned with a reason
                    110 -> {
                        // Result code 110 carries the chosen return reason, which goes through the
                        // same presenter path as a reason picked in the dialog.
                        val reason = data?.getSerializableExtra("DeliveryDetailsFragment.RETURN_REASON_ALCOHOL_CONFIRMATION_RESULT_DATA") as ReturnReason
                        presenter.onReturnReasonSelected(reason)
                    }
                }
            }
            // confirm location
            100 -> {
                if (resultCode == Activity.RESULT_OK) {
                    tripActivity.refreshCurrentTrip()
                }
            }
        }
    }
}
