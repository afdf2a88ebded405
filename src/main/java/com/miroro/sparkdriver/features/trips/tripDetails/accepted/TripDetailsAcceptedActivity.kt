/*
 * Drives the accepted-trip details screen as the view for TripDetailsAcceptedPresenter. onCreate
 * creates and attaches the presenter, checks the offer, driver and can-start-trip extras, and
 * seeds the presenter with them. It then either loads the first trip's pickup-ready status or
 * subscribes to presenter events. From then on the presenter calls back into the view methods,
 * which update the header, the list adapter, the swipe and cancel buttons, snackbars and dialogs.
 * The screen ends in one of three ways: it returns the offer, finishes from a dialog callback, or
 * forwards the result of the trip flow it starts.
 */
package com.miroro.sparkdriver.features.trips.tripDetails.accepted

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.di2.AppComponent
import app.canceltrip.CancelTripBottomSheet
import app.canceltrip.HelpDialogFragment
import app.home.TooEarlyBottomSheet
import app.notification.AppNotificationManager
import app.features.trips.tripdetails.BaseTripDetailsActivity
import q.a.a.a.c.e.accepted.AcceptedCompletedConsumer
import q.a.a.a.c.e.accepted.AcceptedErrorConsumer
import q.a.a.a.c.e.accepted.AcceptedLoadingEndAction
import q.a.a.a.c.e.accepted.AcceptedLoadingStartConsumer
import q.a.a.a.c.e.accepted.AcceptedLocationListener
import q.a.a.a.c.e.accepted.PickupReadyStatusMapper
import q.a.a.a.c.e.accepted.TripDetailsAcceptedView
import app.trip.details.cancel.CancelTripBottomSheet.OnCancelTripListener
import app.trip.pickupready.PickReadyStatusItem
import app.delivery.util.dropOffEtaFormatted
import com.google.android.material.snackbar.Snackbar
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.Driver
import com.miroro.sparkdriver.data.model.Task
import com.miroro.sparkdriver.data.model.offer.Offer
import com.miroro.sparkdriver.data.model.reason.RejectActionType
import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTimeResponse
import com.miroro.sparkdriver.data.model.trip.Trip
import com.miroro.sparkdriver.data.model.trip.TripPickReadyStatus
import com.miroro.sparkdriver.features.trips.OrderLineHostActivity
import com.miroro.sparkdriver.features.trips.newTrip.NewTripActivity
import com.miroro.sparkdriver.features.trips.ui.TripDetailsHeaderView
import com.miroro.sparkdriver.ui.SparkDriverApplication
import com.miroro.sparkdriver.ui.view.IconButton
import com.miroro.sparkdriver.ui.view.SwipeButton
import app.util.*

class TripDetailsAcceptedActivity : BaseTripDetailsActivity(),
        TripDetailsAcceptedView,
        OnCancelTripListener {

    // Fetched from a provider in onCreate and used only by navigateToTripFlow to clear the default
    // notification before the trip flow starts.
    lateinit var appNotificationManager: AppNotificationManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trip_details_accepted)

        val injector = SparkDriverApplication.getInstance().appComponent as AppComponent

        val tripRepository = injector.tripRepository
        val driverRepository = injector.driverRepository()
        appNotificationManager = injector.appNotificationManagerProvider.get()
        // The presenter must be assigned here, before any view callback, since it is a lateinit
        // field and the callbacks below read it.
        presenter = TripDetailsAcceptedPresenter(injector.rejectOfferHandler(),
                injector.featureFlagProvider.get(),
                injector.tripAnalyticsManager)
        presenter.attach(this, lifecycle)

        with (intent){
            // An is-check is false for a missing extra as well as for a wrong type. All three
            // extras must be present and correctly typed; otherwise nothing is loaded and only an
            // error is logged.
            if (getSerializableExtra("TripDetailsActivity.INTENT_OFFER_EXTRA") is Offer &&
                    getSerializableExtra("TripDetailsActivity.INTENT_DRIVER_EXTRA") is Driver &&
                    getSerializableExtra("TripDetailsActivity.INTENT_CAN_START_TRIP_EXTRA") is Boolean) {
                val offer = getSerializableExtra("TripDetailsActivity.INTENT_OFFER_EXTRA") as Offer
                val driver = getSerializableExtra("TripDetailsActivity.INTENT_DRIVER_EXTRA") as Driver
                val canStartTrip = getSerializableExtra("TripDetailsActivity.INTENT_CAN_START_TRIP_EXTRA") as Boolean

                presenter.offer = offer
                presenter.trip = offer.firstTrip
                presenter.driver = driver
                presenter.wasShown = canStartTrip
                with(presenter.offer) {
                    // While the first trip is GETTING_READY, its pickup-ready status is fetched
                    // first. The loading start and end hooks bracket the request, the mapper
                    // converts the reply, and the completed and error consumers receive the
                    // outcome. The subscription is registered with the presenter through
                    // addDisposable. In every other state the presenter goes straight to
                    // subscribeToEvents.
                    if (this.firstTrip.tripPickReadyStatus == TripPickReadyStatus.GETTING_READY) {
                        presenter.addDisposable((presenter.baseInteractor.getPickupReadyStatus(this.firstTrip)).applySchedulersSingle()
                                .doOnSubscribe(AcceptedLoadingStartConsumer(presenter))
                                .doFinally(AcceptedLoadingEndAction(presenter))
                                .map(PickupReadyStatusMapper(this))
                                .subscribe(AcceptedCompletedConsumer(presenter), AcceptedErrorConsumer(presenter)))
                    } else {
                        presenter.subscribeToEvents()
                    }
                    // The toolbar is configured from the first trip in both branches.
                    configureToolbar(firstTrip, toolbar)
                }
            } else {
                Log.e(TripDetailsAcceptedActivity::class.java.simpleName, "Pass all the necessary arguments to $this")
            }
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The help action starts the presenter's rejectTrip flow; every other item falls through
        // to the base class.
        return if (item.itemId == R.id.helpAction) {
            presenter.rejectTrip()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    lateinit var presenter: TripDetailsAcceptedPresenter
    override fun updateView() {}
    override fun showRetry() {
        findViewById<SwipeButton>(R.id.startTripButton).disable()
    }

    override fun showLoading() {
        // An indefinite snackbar stays up until it is dismissed or replaced; its retry action
        // refetches the pickup-ready status for the presenter's current trip.
        snackbar = Snackbar.make(findViewById(R.id.tripDetailsRootView),
                getString(R.string.error_try_again),
                Snackbar.LENGTH_INDEFINITE)

        snackbar.setAction(getString(R.string.retry), View.OnClickListener {
            presenter.fetchPickupReadyStatus(presenter.trip)
        })
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.orange))
        snackbar.show()
    }

    override fun showEmptyState() {
        findViewById<SwipeButton>(R.id.startTripButton).reset()
    }

    override fun showProgress() {
        (findViewById<ConstraintLayout>(R.id.loadingProgressBar)).setVisible()
    }

    override fun hideProgress() {
        (findViewById<ConstraintLayout>(R.id.loadingProgressBar)).setGone()
    }

    override fun onCancelTrip() {
        // Callback from OnCancelTripListener; the cancellation is handled as an offer rejection.
        presenter.rejectOffer()
    }

    override fun showMessage(tripId: String) {
        // The sheet's completion callback closes this screen.
        this.showDialog(CancelTripBottomSheet.newInstance(tripId, RejectActionType.BEFORE_TRIP_START_DROP) {
            finish()
        })
    }

    override fun showTripCompleted() {
        // Passes no trip id, REJECT_TYPE_NONE and no callback, so closing this dialog leaves the
        // screen open.
        val dialogFragment = HelpDialogFragment.Companion.newInstance(false, false, null, RejectActionType.REJECT_TYPE_NONE.name, false, null)
        dialogFragment.show(supportFragmentManager, dialogFragment.tag)
    }

    override fun showRejectDialog(tripId: String, rejectActionType: RejectActionType) {
        // Unlike showTripCompleted, this passes the trip id and reject type and finishes the
        // activity from the dialog's callback.
        val dialogFragment = HelpDialogFragment.Companion.newInstance(false, true, tripId, rejectActionType.name, true) {
            finish()
        }
        dialogFragment.show(supportFragmentManager, dialogFragment.tag)
    }

    override fun showTripItems(listItems: List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>>) {
        adapter.updateDataSet(listItems)
    }

    override fun showOfferAndDriver(offer: Offer, driver: Driver) {
        findViewById<TripDetailsHeaderView>(R.id.headerView).bindOffer(offer, driver, supportFragmentManager)
    }

    override fun showOfferDetails(offer: Offer) {
        // Returns the offer under the same key the launching intent used to deliver it;
        // overridePendingTransition after finish sets the exit animation.
        setResult(Activity.RESULT_OK, Intent().putExtra("TripDetailsActivity.INTENT_OFFER_EXTRA", offer))
        finish()
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
    }

    override fun hideLoading() {
        (findViewById<TextView>(R.id.anotherActivityInProgressText)).setVisible()
        (findViewById<View>(R.id.actionButtonsView)).setGone()
    }

    override fun showError() {
        // The retry action calls rejectOffer again.
        showRetrySnackbar(
                findViewById(R.id.tripDetailsRootView),
                R.string.error_try_again,
                View.OnClickListener {
                    presenter.rejectOffer()
                })
    }

    override fun showDriverForTrip(driver: Driver, trip: Trip, canCancelTrip: Boolean) {
        // Debounced click listener with the default interval
        (findViewById<SwipeButton>(R.id.startTripButton)).setClickListenerWithDebounce(onClick = {
            retrieveLastLocation(AcceptedLocationListener(this), trip)
        })

        // When the trip cannot be cancelled, the button is hidden instead of wired.
        if (canCancelTrip) {
            (findViewById<IconButton>(R.id.cancelTripButton)).setClickListenerWithDebounce(onClick = {
                presenter.rejectTrip()
            })
        } else {
            findViewById<IconButton>(R.id.cancelTripButton).visibility = View.GONE
        }
    }

    override fun showDetails() {
        (findViewById<TextView>(R.id.anotherActivityInProgressText)).setGone()
        (findViewById<View>(R.id.actionButtonsView)).setVisible()
    }

    override fun showPickupStatus(position: Int, tripPickReadyStatus: TripPickReadyStatus) {
        // Only a PickReadyStatusItem at that position is updated. Its trip's status is changed in
        // place, and notifyItemChanged rebinds just that row; other item types are left as they
        // are.
        with(adapter.getItem(position)) {
            if (this is PickReadyStatusItem) {
                this.trip.tripPickReadyStatus = tripPickReadyStatus
                adapter.notifyItemChanged(position)
            }
        }
    }

    override fun showEstimatedArrival(estimatedArrivalTimeResponse: EstimatedArrivalTimeResponse, trip: Trip) {
        this.showDialog(TooEarlyBottomSheet.newInstance(estimatedArrivalTimeResponse, trip))
    }

    override fun updateSelectedIndex(selectedPosition: Int) {
        // Selecting a pickup-status row triggers a fresh status fetch for its trip; selecting any
        // other item type does nothing.
        with(adapter.getItem(selectedPosition)) {
            when (this) {
                is PickReadyStatusItem -> presenter.fetchPickupReadyStatus(this.trip)
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result from a child activity, whatever its requestCode, is forwarded unchanged to
        // this screen's caller, and then this screen closes; this is how NewTripActivity's outcome
        // reaches the caller.
        setResult(resultCode, data)
        finish()
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onTaskReturnsChanged(task: Task, hasReturns: Boolean) {
        // OSN falls back to the order id when the task has no package identifier, and hasReturns
        // is passed as the order-line warning flag.
        val intent = Intent(this, OrderLineHostActivity::class.java)
                .putExtra("OrderLineHostActivity.TASK_ID", task.id)
                .putExtra("OrderLineHostActivity.OSN", task.packageIdentifier ?: task.orderId)
                .putExtra("OrderLineHostActivity.ITEM_COUNT", task.totalOrderQty)
                .putExtra("OrderLineHostActivity.DROP_OFF_BY", task.dropOffEtaFormatted(applicationContext))
                .putExtra("OrderLineHostActivity.SHOW_ORDERLINE_WARNING", hasReturns)
        startActivity(intent)


    }

    override fun navigateToTripFlow() {
        // The default notification is cleared before the trip flow starts; request code 200 is not
        // checked in onActivityResult, which forwards every result.
        appNotificationManager.cancelDefaultNotification()
        startActivityForResult(Intent(this, NewTripActivity::class.java), 200)
    }

}
