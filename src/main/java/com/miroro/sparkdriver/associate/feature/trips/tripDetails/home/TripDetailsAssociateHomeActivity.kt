/*
 * Shows a trip's details to an associate before the trip starts, and lets them start it. onCreate
 * injects the presenter, then setupForCoworker reads the trip, driver and in-progress flag from
 * the intent, gives them to the presenter and fills the header and the stop list. The start button
 * sends the last known location through TripStartAction. The presenter reports back through the
 * TripHomeView methods, such as showProgress and navigateToActiveTrip. The presenter is disposed
 * in onDestroy.
 */
package com.miroro.sparkdriver.associate.feature.trips.tripDetails.home

import android.content.Intent
import android.os.Bundle
import android.util.Log
import tripdetails.TripDetailsActivity
import app.trip.details.stops.AssociateEndTripItem
import app.trip.details.stops.DropOffItem
import app.trip.details.stops.PickUpItem
import app.trip.details.start.LocationUpdateHandler
import app.trip.details.start.TripStartAction
import app.di2.AppComponent
import app.trip.details.start.TripHomeView
import app.trip.details.start.TripStartPresenter
import app.notification.AppNotificationManager
import app.trip.details.LineType
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.Driver
import com.miroro.sparkdriver.data.model.trip.Trip
import com.miroro.sparkdriver.features.trips.newTrip.NewTripActivity
import com.miroro.sparkdriver.ui.SparkDriverApplication
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_trip_details_home.*
import app.util.*
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

class TripDetailsAssociateHomeActivity : TripDetailsActivity(), TripHomeView {

    @Inject
    lateinit var presenter: TripStartPresenter

    @Inject
    lateinit var appNotificationManager: AppNotificationManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setupForCoworker, because the synthetic view references it
        // uses (headerView, startTripButton, toolbar) resolve against this layout.
        setContentView(R.layout.activity_trip_details_home)
        (SparkDriverApplication.getInstance().appComponent as AppComponent).inject(this)
        val intent = intent
        // Injection on the line above must run first: presenter is lateinit and setupForCoworker
        // reads it straight away.
        setupForCoworker(intent)
    }

    override fun onDestroy() {
        // Lets the presenter release its work before the base class tears the activity down.
        presenter.dispose()
        super.onDestroy()
    }

    private fun setupForCoworker(intent: Intent) {
        // The extras are read by literal key strings, so the launching code must put them under
        // exactly these keys.
        val trip = intent.getSerializableExtra("TripDetailsActivity.INTENT_TRIP_EXTRA")
        val driver = intent.getSerializableExtra("TripDetailsActivity.INTENT_DRIVER_EXTRA")
        val isAnyTripInProgress = intent.getSerializableExtra("TripDetailsActivity.INTENT_ANY_TRIP_IN_PROGRESS_EXTRA")
        // A missing extra comes back as null and fails its type check. If any one of the three
        // fails, nothing is bound and only the error below is logged.
        if (trip is Trip && driver is Driver && isAnyTripInProgress is Boolean) {
            // Assigns this activity to the presenter's value before the presenter's trip and
            // driver are set.
            presenter.value = this
            presenter.trip = trip
            presenter.driver = driver
            bindHeader(trip, driver)
            // The stop list is ordered pick-up, then one drop-off per delivery task in task order,
            // then the end-trip item. For example, three tasks give five items.
            val listItems = ArrayList<AbstractFlexibleItem<*>>()
            listItems.add(PickUpItem(presenter.trip, false))
            presenter.trip.deliveryTasks.forEach {
                // Every drop-off item receives the same presenter.taskSubject.
                listItems.add(DropOffItem(it, LineType.DASHED, presenter.taskSubject))
            }
            listItems.add(AssociateEndTripItem(presenter.trip))
            showTaskList(listItems)
            showTripDetails(presenter.driver, presenter.trip)
            // The flag chooses which of the two mirror-image helpers sets the three views'
            // visibility.
            if (isAnyTripInProgress) {
                showAnotherTripInProgress()
            } else {
                hideAnotherTripInProgress()
            }
            // Passes the trip and the synthetic toolbar to initTripDetails.
            initTripDetails(trip, toolbar)
        } else {
            Log.e(getTagName(intent), "Pass all the necessary arguments to $intent")
        }
    }

    override fun showAnotherTripInProgress() {
        // showAnotherTripInProgress and hideAnotherTripInProgress apply the same two helpers to the same
        // three views with the roles swapped, so edits must keep them mirror images.
        anotherActivityInProgressText.setVisible()
        startTripButton.setGone()
        homeTripDetailsBottomSheet.setGone()
    }

    override fun showProgress() {
        loadingProgressBar.setVisible()
    }

    override fun hideProgress() {
        loadingProgressBar.setGone()
    }

    override fun hideAnotherTripInProgress() {
        anotherActivityInProgressText.setGone()
        startTripButton.setVisible()
        homeTripDetailsBottomSheet.setVisible()
    }

    fun bindHeader(trip: Trip, driver: Driver) {
        headerView.bindTrip(trip, driver, supportFragmentManager)
    }

    override fun showTaskList(listItems: List<AbstractFlexibleItem<*>>) {
        // Replaces the adapter's whole data set with the new items.
        adapter.updateDataSet(listItems)
    }

    /**
     * On each click, retrieveLastLocation is called with a LocationUpdateHandler that wraps a
     * TripStartAction for this activity and trip.
     */
    override fun showTripDetails(driver: Driver, trip: Trip) {
        // the trailing 1 leaves the delay argument at its default
        startTripButton.setClickListenerWithDebounce(onClick = {
            retrieveLastLocation(LocationUpdateHandler(TripStartAction(this, trip)), trip)
        })
    }

    override fun navigateToActiveTrip() {
        // Clears the default notification before moving to the active-trip screen.
        appNotificationManager.cancelDefaultNotification()
        startActivityForResult(
            Intent(this@TripDetailsAssociateHomeActivity, NewTripActivity::class.java),
            200
        )
        // Closes this screen right after launching NewTripActivity, so it drops out of the back
        // stack.
        finish()
    }
}
