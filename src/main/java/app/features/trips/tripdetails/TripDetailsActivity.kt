/*
 * Shows a trip's details and turns the presenter's callbacks, received through
 * TripDetailsHomeStateView, into changes on this screen's views and list adapter. onCreate checks
 * the intent extras first and, if they are valid, gives the presenter the driver and the
 * start-trip flag. It then loads the trip, taken from the intent or else from the presenter's
 * interactor. The load runs through a chain of presenter-bound observers, and its disposable is
 * handed to the presenter. Most other methods show or hide the start button, the bottom sheet, the
 * progress overlay or dialogs, or ask the presenter to act.
 */
package app.features.trips.tripdetails

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.home.TooEarlyBottomSheet
import app.canceltrip.HelpDialogFragment
import app.util.applySchedulersSingle
import app.ui.helpers.Helpers
import app.util.setClickListenerWithDebounce
import app.util.setGone
import app.util.setVisible
import app.util.showDialog
import app.util.showSnackBarText
import app.util.getTagName
import app.trip.pickupready.PickReadyStatusItem
import app.trips.tripdetails.home.TripDetailsHomeCompleteAction
import app.trips.tripdetails.home.TripDetailsHomeErrorObserver
import app.trips.tripdetails.home.TripDetailsHomeLoadTripObserver
import app.trips.tripdetails.home.TripDetailsHomeLoadingObserver
import app.trips.tripdetails.home.TripDetailsHomeStateView
import app.trips.tripdetails.home.TripDetailsHomeTripObserver
import app.notification.AppNotificationManager
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.Driver
import com.miroro.sparkdriver.data.model.reason.RejectActionType
import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTimeResponse
import com.miroro.sparkdriver.data.model.trip.Trip
import com.miroro.sparkdriver.data.model.trip.TripPickReadyStatus
import com.miroro.sparkdriver.features.trips.newTrip.NewTripActivity
import com.miroro.sparkdriver.features.trips.tripDetails.home.TripDetailsPresenter
import com.miroro.sparkdriver.features.trips.ui.TripDetailsHeaderView
import com.miroro.sparkdriver.ui.view.SwipeButton
import io.reactivex.Single
import javax.inject.Inject
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

/**
 * Base screen for a trip's details. Subclasses supply the presenter through getPresenter(), and
 * the intent carries the driver, two boolean flags and, optionally, the trip.
 */
abstract class TripDetailsActivity<T : TripDetailsPresenter> : BaseTripDetailsActivity(),
        TripDetailsHomeStateView {
    /**
     * Used only by navigateToNewTrip, to clear the default notification before moving to the
     * new-trip screen.
     */
    @Inject lateinit var appNotificationManager: AppNotificationManager

    /**
     * This is called again in onOptionsItemSelected and showItemCount. The driver and flag set in
     * onCreate reach those calls only if it returns the same instance every time.
     */
    abstract fun getPresenter(): T

    override fun showEstimatedArrival(estimatedArrivalTimeResponse: EstimatedArrivalTimeResponse, trip: Trip) {
        showDialog(
                TooEarlyBottomSheet.newInstance(estimatedArrivalTimeResponse, trip))
    }

    /**
     * Only a PickReadyStatusItem at that position is changed; any other item leaves the list
     * untouched. The item's trip is changed in place and then only that row is redrawn.
     */
    override fun updatePickReadyStatus(position: Int, pickReadyStatus: TripPickReadyStatus) {
        val flexibleItem = adapter.getItem(position)
        if (flexibleItem is PickReadyStatusItem) {
            flexibleItem.trip.tripPickReadyStatus = pickReadyStatus
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * Shows the in-progress notice and hides both the start button and the bottom sheet;
     * hideAnotherTripInProgress reverses exactly these three views.
     */
    fun showAnotherTripInProgress() {
        val anotherActivityInProgressText = findViewById<TextView>(R.id.anotherActivityInProgressText)
        anotherActivityInProgressText.setVisible()
        val startTripButton = findViewById<SwipeButton>(R.id.startTripButton)
        startTripButton.setGone()
        val tripDetailsBottomSheet = findViewById<View>(R.id.homeTripDetailsBottomSheet)
        tripDetailsBottomSheet.setGone()
    }

    override fun showDriverTrip(trip: Trip, driver: Driver) {
        val headerView: TripDetailsHeaderView = findViewById(R.id.headerView)
        headerView.bindTrip(trip, driver, supportFragmentManager)
    }

    override fun showTripDriver(driver: Driver, trip: Trip) {
        configureToolbar(trip, findViewById(R.id.toolbar))
        val startTripButton = findViewById<SwipeButton>(R.id.startTripButton)
        // The debounce keeps quick repeated swipes from requesting the last location more than
        // once.
        startTripButton.setClickListenerWithDebounce {
            retrieveLastLocation(LocationUpdateHandler(LocationUpdatesCallback(this)), trip)
        }
    }

    fun hideAnotherTripInProgress() {
        val anotherActivityInProgressText = findViewById<TextView>(R.id.anotherActivityInProgressText)
        anotherActivityInProgressText.setGone()
        val startTripButton = findViewById<SwipeButton>(R.id.startTripButton)
        startTripButton.setVisible()
        val tripDetailsBottomSheet = findViewById<View>(R.id.homeTripDetailsBottomSheet)
        tripDetailsBottomSheet.setVisible()
    }

    /**
     * Despite its name, this only hides the loading overlay that showProgress reveals; the details
     * themselves stay as they are.
     */
    override fun hideTripDetails() {
        val progressLayout = findViewById<ConstraintLayout>(R.id.loadingProgressBar)
        progressLayout.setGone()
    }

    override fun showProgress() {
        val progressLayout = findViewById<ConstraintLayout>(R.id.loadingProgressBar)
        progressLayout.setVisible()
    }

    fun navigateToNewTrip() {
        appNotificationManager.cancelDefaultNotification()
        val intent = Intent(this, NewTripActivity::class.java)
        startActivityForResult(intent, START_TRIP_REQUEST_CODE)
        finish()
    }

    override fun showTripItems(listItems: List<AbstractFlexibleItem<*>>) {
        adapter.updateDataSet(listItems)
    }

    override fun showRejectDialog(tripId: String, rejectActionType: RejectActionType) {
        // The dialog's callback finishes this activity, so completing the reject flow closes the
        // trip screen.
        val dialog = HelpDialogFragment.Companion.newInstance(false, true,
                tripId,
                rejectActionType.name,
                false) {
            finish()
        }
        dialog.show(supportFragmentManager, dialog.tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trip_details_home)
        tripLocationPresenter.attach(this, lifecycle)
        // On failure the layout is set and the location presenter is attached, but the presenter
        // gets no driver and no trip is loaded.
        if (!intent.validate()) {
            Helpers.logIntent("Pass all the necessary arguments to ", intent, getTagName(intent))
            return
        }
        // Only the trip may be null. The other casts cannot fail because validate has already
        // checked their types.
        val trip = intent.getSerializableExtra(INTENT_TRIP_EXTRA) as Trip?
        val driver = intent.getSerializableExtra(INTENT_DRIVER_EXTRA) as Driver
        val anyTripInProgress = intent.getSerializableExtra(INTENT_ANY_TRIP_IN_PROGRESS_EXTRA) as Boolean
        val freelancerInProgressEnabled = intent.getSerializableExtra(INTENT_CAN_START_TRIP_EXTRA) as Boolean
        val presenter = getPresenter()
        presenter.freelancerProgressCheckEnabled = freelancerInProgressEnabled
        presenter.driver = driver
        // With a trip in the intent, Single.just emits it at once; without one, the interactor's
        // current trip is used. The loading observer runs on subscribe and the trip observer on
        // success, before the load observer. The complete action runs after either success or
        // error.
        val disposable = (if (trip != null) Single.just(trip) else presenter.baseInteractor.currentTrip)
                .doOnSuccess(TripDetailsHomeTripObserver(presenter))
                .applySchedulersSingle()
                .doOnSubscribe(TripDetailsHomeLoadingObserver(presenter))
                .doFinally(TripDetailsHomeCompleteAction(presenter))
                .subscribe(TripDetailsHomeLoadTripObserver(presenter, anyTripInProgress),
                        TripDetailsHomeErrorObserver(presenter))
        // The presenter owns the subscription, so disposing its subscriptions also stops a pending
        // load.
        presenter.addDisposable(disposable)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            if (item.itemId == R.id.helpAction) {
                getPresenter().rejectTrip()
                true
            } else {
                super.onOptionsItemSelected(item)
            }

    override fun showRetry() {
        findViewById<SwipeButton>(R.id.startTripButton).disable()
    }

    override fun showError() {
        val rootView = findViewById<ConstraintLayout>(R.id.tripDetailsRootView)
        showSnackBarText(rootView,
                getString(R.string.error_try_again))
    }

    override fun showTripCompleted() {
        // No trip id and REJECT_TYPE_NONE are passed, and the trailing null replaces the finish
        // callback that showRejectDialog supplies.
        val dialog = HelpDialogFragment.Companion.newInstance(false, false, null, RejectActionType.REJECT_TYPE_NONE.name, false, null)
        dialog.show(supportFragmentManager, dialog.tag)
    }

    override fun showItemCount(itemsCount: Int) {
        // Looks up the adapter item whose index equals the count. For example, a count of 3 checks
        // item 3 and asks the presenter for the pickup-ready status only when that item is a
        // PickReadyStatusItem.
        if (adapter.getItem(itemsCount) is PickReadyStatusItem) {
            getPresenter().checkPickupReadyStatus()
        }
    }

    override fun showEmptyState() {
        findViewById<SwipeButton>(R.id.startTripButton).reset()
    }

    companion object {
        private const val INTENT_TRIP_EXTRA =
                "TripDetailsActivity.INTENT_TRIP_EXTRA"

        private const val INTENT_DRIVER_EXTRA =
                "TripDetailsActivity.INTENT_DRIVER_EXTRA"

        const val INTENT_ANY_TRIP_IN_PROGRESS_EXTRA =
                "TripDetailsActivity.INTENT_ANY_TRIP_IN_PROGRESS_EXTRA"

        const val INTENT_CAN_START_TRIP_EXTRA =
                "TripDetailsActivity.INTENT_CAN_START_TRIP_EXTRA"

        /**
         * Passed to startActivityForResult when opening the new-trip screen.
         */
        private const val START_TRIP_REQUEST_CODE = 200

        // The trip extra is optional; the remaining extras must be present with the expected types.
        private fun Intent.validate(): Boolean {
            // The is-checks also fail on null, so a missing driver or flag makes the intent
            // invalid, just like a value of the wrong type.
            return this.getSerializableExtra(INTENT_DRIVER_EXTRA) is Driver
                    && this.getSerializableExtra(INTENT_ANY_TRIP_IN_PROGRESS_EXTRA) is Boolean
                    && this.getSerializableExtra(INTENT_CAN_START_TRIP_EXTRA) is Boolean
        }
    }
}
