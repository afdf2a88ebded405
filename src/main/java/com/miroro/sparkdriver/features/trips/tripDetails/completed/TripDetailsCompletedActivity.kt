/*
 * Shows the details of a completed trip, taking an Offer and a Driver from the launching intent
 * and handing them to a presenter. The presenter calls back through showOfferForDriver to fill the
 * header and showItems to fill the adapter inherited from the base activity. The layout is set
 * before binding, and the presenter is created before any argument check so onDestroy can always
 * dispose it.
 */
package com.miroro.sparkdriver.features.trips.tripDetails.completed

import android.os.Bundle
import android.util.Log
import app.features.trips.tripdetails.BaseTripDetailsActivity
import app.trips.tripdetails.completed.TripDetailsCompletedPresenter
import app.trips.tripdetails.completed.TripDetailsCompletedView
import app.util.getTagName
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.Driver
import com.miroro.sparkdriver.data.model.offer.Offer
import com.miroro.sparkdriver.ui.SparkDriverApplication
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import kotlinx.android.synthetic.main.activity_trip_details_completed.headerView

class TripDetailsCompletedActivity : BaseTripDetailsActivity(), TripDetailsCompletedView {

    private lateinit var presenter: TripDetailsCompletedPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trip_details_completed)

        with(SparkDriverApplication.getInstance().appComponent as app.di2.AppComponent) {
            val tripActionsInteractor = tripInteractor()
            val tripAnalyticsManager = tripAnalyticsManager()
        }

        // Assigned ahead of the early return below; otherwise onDestroy would read an
        // uninitialized lateinit property and throw.
        presenter = TripDetailsCompletedPresenter()
        // A missing extra comes back as null and fails the is-check, so the screen stays empty and
        // the presenter is never bound.
        if (intent.getSerializableExtra("TripDetailsActivity.INTENT_OFFER_EXTRA") !is Offer
                || intent.getSerializableExtra("TripDetailsActivity.INTENT_DRIVER_EXTRA") !is Driver
        ) {
            Log.e(getTagName(intent), "Pass all the necessary arguments to $intent")
            return
        }

        val offer = intent.getSerializableExtra("TripDetailsActivity.INTENT_OFFER_EXTRA") as Offer
        val driver = intent.getSerializableExtra("TripDetailsActivity.INTENT_DRIVER_EXTRA") as Driver
        presenter.bind(this, offer, driver)
        configureToolbar(offer.firstTrip, toolbar)
    }

    override fun onDestroy() {
        presenter.dispose()
        super.onDestroy()
    }

    override fun showOfferForDriver(offer: Offer, driver: Driver) {
        headerView.bindOffer(offer, driver, supportFragmentManager)
    }

    /**
     * Replaces the whole adapter contents with the presenter's list.
     */
    override fun showItems(listItems: List<AbstractFlexibleItem<*>>) = adapter.updateDataSet(listItems)
}
