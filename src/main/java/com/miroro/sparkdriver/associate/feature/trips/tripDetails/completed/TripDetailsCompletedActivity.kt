/*
 * Shows the details of a completed trip, with no claim action. onCreate creates an
 * AvailableOfferPresenter, checks the offer and driver extras, and stores them on it along with
 * this activity as presenter.value and loaded = true. It then binds the header and builds the stop
 * list, which it sends back through presenter.value to showTaskList here. onDestroy disposes the
 * presenter.
 */
package com.miroro.sparkdriver.associate.feature.trips.tripDetails.completed

import android.os.Bundle
import android.util.Log
import tripdetails.TripDetailsActivity
import app.trip.details.offer.detail.AvailableOfferPresenter
import app.trip.details.offer.detail.TaskListView
import app.trip.details.offer.detail.stops.TripStopItem
import app.trip.details.stops.PickUpItem
import app.trip.details.LineType
import app.trip.details.TripReturnedItem
import app.di2.AppComponent
import app.util.getTagName
import app.util.isGreaterThan
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.Driver
import com.miroro.sparkdriver.data.model.offer.Offer
import com.miroro.sparkdriver.ui.SparkDriverApplication
import kotlinx.android.synthetic.main.activity_trip_details_completed.*

class TripDetailsCompletedActivity : TripDetailsActivity(), TaskListView {

    lateinit var presenter: AvailableOfferPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trip_details_completed)

        val appComponent = (SparkDriverApplication.getInstance().appComponent as AppComponent)

        val analyticsTracker = appComponent.tripAnalyticsManager()
        locationAnalyticsManager = appComponent.locationEventTracker

        // setup presenter
        presenter = AvailableOfferPresenter()

        // Same guard as the available screen: with a missing or wrongly typed extra the activity
        // logs and stays open empty.
        if (intent.getSerializableExtra("TripDetailsActivity.INTENT_OFFER_EXTRA") !is Offer ||
                intent.getSerializableExtra("TripDetailsActivity.INTENT_DRIVER_EXTRA") !is Driver) {
            Log.e(getTagName(intent), "Pass all the necessary arguments to $intent")
            return
        }

        val offer = intent.getSerializableExtra("TripDetailsActivity.INTENT_OFFER_EXTRA") as Offer
        val driver = intent.getSerializableExtra("TripDetailsActivity.INTENT_DRIVER_EXTRA") as Driver

        presenter.run {
            this.value = this@TripDetailsCompletedActivity
            this.offer = offer
            this.driver = driver
            // Set before the list is built, so the last stop gets a solid line and the returned
            // item is appended.
            loaded = true
        }

        // set offer
        showHeader(offer, driver)

        // set listItems
        val trip = presenter.offer.firstTrip
        val tasks = trip.deliveryTasks
        val listItems = ArrayList<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>>()
        // add the pick up item
        listItems.add(PickUpItem(trip, true))
        tasks.forEachIndexed { index, task ->
            val isLastTask = index == tasks.lastIndex
            val numTasks = tasks.size
            // The last task always gets SOLID here because loaded is already true. Earlier tasks
            // get SOLID when isGreaterThan(numTasks, 1) holds, else NONE.
            val lineType = when {
                isGreaterThan(numTasks, 1) && !isLastTask -> LineType.SOLID
                isLastTask && presenter.loaded -> LineType.SOLID
                else -> LineType.NONE
            }
            // Stop numbers are 1-based: three tasks are labelled 1, 2, 3.
            listItems.add(TripStopItem(task, lineType, index + 1))
        }
        if (presenter.loaded) {
            // The returned row goes after all stops, ending the list.
            listItems.add(TripReturnedItem(trip))
        }
        // presenter.value is this activity, so this calls showTaskList below.
        presenter.value?.showTaskList(listItems)

        initTripDetails(offer.firstTrip, toolbar)
    }

    override fun onDestroy() {
        // The presenter is disposed before the superclass tears the activity down.
        presenter.dispose()
        super.onDestroy()
    }

    @Suppress("UNCHECKED_CAST")
    override fun showTaskList(listItems: List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>>) {
        adapter.updateDataSet(listItems as List<eu.davidea.flexibleadapter.items.IFlexible<*>>)
    }

    fun showHeader(offer: Offer, driver: Driver) {
        headerView.bindOffer(offer, driver, supportFragmentManager)
    }

}
