/*
 * Two debounced buttons drive the screen. Back to delivery refreshes the current trip. Return
 * order loads the current trip, the current task and the reject reasons together, then goes
 * through waitForCustomer and returnOrder. waitForCustomer either shows the call-customer sheet,
 * whose onFinished returns the order, or returns the order at once. returnOrder gets the driver's
 * last location before it marks the task for return. Every subscription goes into one
 * CompositeDisposable, which is cleared when the view is destroyed.
 */
package com.miroro.sparkdriver.features.trips.nocustomer

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.events.LocationInfo
import app.delivery.util.withArgs
import app.di2.AppComponent
import app.featureflags.FeatureKey
import app.trip.actions.BaseToolbarFragment
import app.trip.actions.CallCustomerBottomSheet
import app.trip.actions.TripBundleWriter
import app.util.applySchedulersSingle
import app.util.logError
import app.util.setClickListenerWithDebounce
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.Task
import com.miroro.sparkdriver.data.model.reason.RejectActionType
import com.miroro.sparkdriver.data.model.reason.ReturnReason
import com.miroro.sparkdriver.data.model.trip.Trip
import com.miroro.sparkdriver.ui.SparkDriverApplication
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3

/**
 * The customer isn't there: shown from the trip toolbar's navigation button (showNoCustomerScreen).
 * Return order asks for a call to the customer while the call-customer wait after arrival runs
 * (CallCustomerBottomSheet, as DeliveryDetailsPresenter asks before a no-customer return); when the
 * wait ends, or when it has passed or the customer was called, the current order goes back with
 * the server's no-customer reason (LMD803) and the trip goes on from its status.
 */
class NoCustomerFragment : BaseToolbarFragment() {

    private lateinit var component: AppComponent
    /**
     * Cleared rather than disposed in onDestroyView, so it can take new subscriptions when the
     * view is made again.
     */
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        // The component and the base class's managers are all set before super.onAttach runs.
        component = SparkDriverApplication.getInstance().appComponent as AppComponent
        mapManager = component.mapIntentLauncher
        mapAnalyticsManager = component.mapErrorAnalytics
        uiAnalyticsManager = component.uiAnalyticsManager
        tripLocationPresenter = component.checkTripLocationPresenter
        locationAnalyticsManager = component.locationEventTracker
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_no_customer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(R.string.no_customer_title)
        view.findViewById<View>(R.id.backToDeliveryButton).setClickListenerWithDebounce { tripActivity.refreshCurrentTrip() }
        view.findViewById<View>(R.id.returnOrderButton).setClickListenerWithDebounce {
            // zip succeeds only when all three sources load, and a failure of any one goes to the
            // error log. If no reason in the list has the code LMD803, nothing happens.
            disposables.add(Single.zip(component.tripRepository().currentTrip, component.taskRepository().currentTaskStream,
                component.returnReasonsRepository().getReturnReasons(RejectActionType.REJECT),
                Function3<Trip, Task, List<ReturnReason>, Triple<Trip, Task, List<ReturnReason>>> { trip, task, reasons -> Triple(trip, task, reasons) })
                .applySchedulersSingle()
                // on the main thread, where the call-customer sheet can show
                .subscribe({ (trip, task, reasons) -> reasons.firstOrNull { it.code == "LMD803" }?.let { waitForCustomer(trip, task, it) } },
                    { logError(TAG, it, "No order to return") }))
        }
    }

    private fun waitForCustomer(trip: Trip, task: Task, reason: ReturnReason) {
        val preferences = component.callCustomerRepository.sharedPreferences
        // With no stored arrival time the default is now, so waited is about 0. An arrival two
        // minutes ago gives 120000, which is under the 300000 ms limit.
        val waited = System.currentTimeMillis() - preferences.getLong("ARRIVED_AT_CUSTOMER_LOCATION_TIME", System.currentTimeMillis())
        // The sheet shows only while all three conditions hold: under five minutes since arrival,
        // the call button not yet pressed, and the alert flag on. Otherwise the order is returned
        // at once.
        if (waited < 300000L && !preferences.getBoolean("CALL_CUSTOMER_BTN_PRESSED_STATE", false)
            && component.featureFlagProvider.get().isEnabled(FeatureKey.OFFERS_CALL_CUSTOMER_ALERT)) {
            showBottomSheetSafely(CallCustomerBottomSheet().withArgs(TripBundleWriter(trip)).apply {
                // onFinished is set before the sheet is shown, so ending the wait leads on to the
                // return.
                onFinished = { returnOrder(trip, task, reason) }
            }, null, null)
        } else {
            returnOrder(trip, task, reason)
        }
    }

    private fun returnOrder(trip: Trip, task: Task, reason: ReturnReason) {
        // The return waits for the last location, and the callback has to give back Unit, which is
        // why Unit ends it. The no-customer event is logged only after the task update succeeds,
        // and the current trip is then refreshed so it goes on from its new status.
        retrieveLastLocation({ location: Location ->
            disposables.add(component.taskRepository().updateTaskToReturn(trip, task, reason, location)
                .doOnSuccess { component.tripAnalyticsManager().logCustomerNotAtHome(trip, LocationInfo(location, null, null), reason.code) }
                .applySchedulersSingle()
                .subscribe({ tripActivity.refreshCurrentTrip() }, { logError(TAG, it, "The order could not be returned") }))
            Unit
        }, trip)
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "NoCustomerFragment"
    }
}
