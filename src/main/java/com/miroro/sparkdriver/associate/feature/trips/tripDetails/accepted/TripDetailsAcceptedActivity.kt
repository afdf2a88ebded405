/*
 * Shows an accepted offer's trip details and lets the driver start or release the trip. onCreate
 * resolves dependencies from the application's AppComponent, builds the presenter, attaches it
 * with this activity's lifecycle, and passes it the offer and driver read from the launching
 * intent. The presenter then drives the screen through the view callbacks: progress, list items,
 * header, empty or not-found states and load failures. Releasing opens a cancel bottom sheet whose
 * confirmation makes the presenter reject the offer. navigateToTripFlow opens NewTripActivity for
 * a result, and that result, or the offer passed to showOffer, is handed back to the caller as
 * this screen finishes.
 */
package com.miroro.sparkdriver.associate.feature.trips.tripDetails.accepted

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.util.setClickListenerWithDebounce
import app.util.setGone
import app.util.setVisible
import app.util.showBottomSheet
import app.util.showSnackBar
import app.util.getTagName
import com.miroro.sparkdriver.R
import tripdetails.TripDetailsActivity
import app.notification.AppNotificationManager
import app.trip.details.cancel.CancelTripBottomSheet
import com.miroro.sparkdriver.data.model.Driver
import com.miroro.sparkdriver.data.model.Task
import com.miroro.sparkdriver.data.model.offer.Offer
import com.miroro.sparkdriver.data.model.trip.Trip
import app.delivery.util.dropOffEtaFormatted
import app.di2.AppComponent
import com.miroro.sparkdriver.features.trips.OrderLineHostActivity
import com.miroro.sparkdriver.features.trips.newTrip.NewTripActivity
import com.miroro.sparkdriver.ui.SparkDriverApplication
import kotlinx.android.synthetic.main.activity_trip_details_associate_accepted.*
import eu.davidea.flexibleadapter.items.IFlexible

class TripDetailsAcceptedActivity : TripDetailsActivity(), tripdetails.accepted.TripDetailsAcceptedView,
    CancelTripBottomSheet.OnCancelTripListener {

    lateinit var appNotificationManager: AppNotificationManager
    lateinit var presenter: TripDetailsAcceptedPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // The cast throws ClassCastException if the application's component is not an
        // AppComponent.
        val appComponent = SparkDriverApplication.getInstance().appComponent as AppComponent
        val mDatabaseHelper = appComponent.spadeDatabaseHelperProvider
        val mDriverHolder = appComponent.driverUseCase()
        appNotificationManager = appComponent.appNotificationManagerProvider.get()
        presenter =
                TripDetailsAcceptedPresenter(appComponent.rejectOfferHandler(), appComponent.tripAnalyticsManager())
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trip_details_associate_accepted)
        // Attaching comes before bindDriverAndOffer, so the presenter already holds this view when
        // binding triggers callbacks.
        presenter.attach(this, lifecycle)
        // Both extras must be present with the right types. If either is missing or null, the `is`
        // checks fail, only the intent is logged, and no trip details are set up.
        if (intent.getSerializableExtra("TripDetailsActivity.INTENT_OFFER_EXTRA") is Offer &&
                intent.getSerializableExtra("TripDetailsActivity.INTENT_DRIVER_EXTRA") is Driver
        ) {
            val offer = intent.getSerializableExtra("TripDetailsActivity.INTENT_OFFER_EXTRA") as Offer
            val driver = intent.getSerializableExtra("TripDetailsActivity.INTENT_DRIVER_EXTRA") as Driver
            presenter.bindDriverAndOffer(offer, driver)
            initTripDetails(offer.firstTrip, toolbar)
        } else {
            app.ui.helpers.Helpers.logIntent("Pass all the necessary arguments to ", intent, getTagName(intent))
        }
    }

    override fun showOffer(offer: Offer) {
        // The offer goes back under the same key it arrived with, so the caller can read it the
        // way it wrote it.
        setResult(Activity.RESULT_OK, Intent().putExtra("TripDetailsActivity.INTENT_OFFER_EXTRA", offer))
        finish()
        // Called after finish, so the push-right animation applies to this screen's exit.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
    }

    override fun showEmptyState() {
        anotherActivityInProgressText.setVisible()
        actionButtonsView.setGone()
    }

    override fun showDriverAndTrip(driver: Driver, trip: Trip) {
        // The debounced listeners capture this call's driver and trip; a later call replaces both
        // listeners.
        startTripButton.setClickListenerWithDebounce {
            retrieveLastLocation(tripdetails.accepted.LocationReceivedHandler(this), trip)
        }
        releaseTripButton.setClickListenerWithDebounce {
            val bottomSheet = CancelTripBottomSheet()
            bottomSheet.arguments = Bundle().apply { putSerializable("driver", driver) }
            bottomSheet.listener = this
            showBottomSheet(bottomSheet)
        }
    }

    /**
     * This is the inverse of showEmptyState: the message is hidden and the action buttons are
     * shown again.
     */
    override fun showTripNotFound() {
        anotherActivityInProgressText.setGone()
        actionButtonsView.setVisible()
    }

    override fun onTaskReturnsChanged(task: Task, showOrderlineWarning: Boolean) {
        // The order identifier falls back to orderId when packageIdentifier is null.
        val osn = task.packageIdentifier ?: task.orderId
        val dropOffBy = dropOffEtaFormatted(task, applicationContext)
        val intent = Intent(this, OrderLineHostActivity::class.java)
        intent.putExtra("OrderLineHostActivity.TASK_ID", task.id)
        intent.putExtra("OrderLineHostActivity.OSN", osn)
        intent.putExtra("OrderLineHostActivity.ITEM_COUNT", task.totalOrderQty)
        intent.putExtra("OrderLineHostActivity.DROP_OFF_BY", dropOffBy)
        intent.putExtra("OrderLineHostActivity.SHOW_ORDERLINE_WARNING", showOrderlineWarning)
        startActivity(intent)
    }

    override fun showLoadFailure() {
        showSnackBar(tripDetailsRootView, R.string.error_try_again)
    }

    override fun showProgress() {
        loadingProgressBar.setVisible()
    }


    override fun hideProgress() {
        loadingProgressBar.setGone()
    }

    override fun navigateToTripFlow() {
        appNotificationManager.cancelDefaultNotification()
        // Request code 200 is not checked in onActivityResult.
        startActivityForResult(
                Intent(this, NewTripActivity::class.java)
                , 200
        )
    }

    override fun showItems(listItems: List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>>) {
        // AbstractFlexibleItem implements IFlexible, and Kotlin's List is covariant, so this cast
        // succeeds at runtime.
        @Suppress("UNCHECKED_CAST")
        adapter.updateDataSet(listItems as List<IFlexible<*>>)
    }

    override fun onCancelTrip() {
        presenter.rejectOffer()
    }

    override fun showOfferForDriver(availableOffer: Offer, driver: Driver) {
        headerView.bindOffer(availableOffer, driver, supportFragmentManager)
    }

    // Hands the trip flow result back to the caller and closes this screen.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results from any request code are forwarded unchanged, including a null data intent.
        setResult(resultCode, data)
        finish()
        super.onActivityResult(requestCode, resultCode, data)
    }
}
