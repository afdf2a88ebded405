/*
 * Shows the earnings breakdown of one trip. onCreate builds an EarningTripDetailsPresenter over a
 * TripSnapshotInteractor, sets up the list, and then binds the presenter with the trip and
 * currency read from the intent. From there the presenter fills the screen through
 * EarningTripDetailsView: showItems sets the list, showEarningsSummary sets the header from items,
 * total paid and currency, showInfo fills paymentInfo, setTitle formats the title, and showLoading
 * and hideLoading toggle the progress bar. onDestroy disposes the presenter before the activity is
 * torn down.
 */
package com.miroro.sparkdriver.features.earning.tripDetails

import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.earnings.tripdetails.presenter.EarningTripDetailsPresenter
import app.earnings.tripdetails.presenter.EarningTripDetailsView
import app.earnings.tripdetails.presenter.TripSnapshotInteractor
import app.canceltrip.HelpDialogFragment
import app.location2.BaseActivity
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.trip.Trip
import com.miroro.sparkdriver.ui.SparkDriverApplication
import kotlinx.android.synthetic.main.activity_earning_trip_details.*
import app.util.*

class EarningTripDetailsActivity : BaseActivity(), EarningTripDetailsView {
    // Both extras are read lazily, on first use in presenter.bind. Each cast throws if its extra
    // is missing or has another type, so a caller such as DailyEarningsActivity.showCurrency must
    // supply both.
    val tripArgument by lazy { intent.getSerializableExtra(TRIP_ARGUMENT) as Trip }
    val currencyArgument by lazy { intent.getSerializableExtra(CURRENCY_ARGUMENT) as String }

    // Starts empty; showItems replaces its whole data set.
    val adapter = eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<RecyclerView.ViewHolder>>(mutableListOf(), null)
    lateinit var presenter: EarningTripDetailsPresenter

    override fun showItems(listItems: List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>>) {
        // Same-list cast that relies on type erasure; no copy is made.
        @Suppress("UNCHECKED_CAST")
        adapter.updateDataSet(listItems as List<eu.davidea.flexibleadapter.items.IFlexible<RecyclerView.ViewHolder>>)
    }

    override fun showInfo(title: String, body: String) {
        paymentInfo.showInfo(title, body)
    }

    override fun showEarningsSummary(
        listItems: List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>>,
        totalPaid: Double,
        currency: String
    ) {
        headerView.setupHeader(listItems, totalPaid, currency)
    }

    override fun hideLoading() {
        loadingProgressBar.setGone()
    }

    override fun showLoading() {
        loadingProgressBar.setVisible()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val appComponent = SparkDriverApplication.getInstance().appComponent as app.di2.AppComponent
        presenter = EarningTripDetailsPresenter(
            TripSnapshotInteractor(
                appComponent.tripRepository,
                appComponent.eventTracker
            )
        )
        // The presenter is created before super.onCreate, so it exists during and after the base
        // class's setup.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_earning_trip_details)
        showHomeButton()
        toolbar.setNavigationOnClickListener { onBackPressed() }

        tripDetailsListView.adapter = adapter
        tripDetailsListView.layoutManager = LinearLayoutManager(this)

        // Bound last, after the layout and adapter are in place, so the first view callbacks can
        // reach the views and the adapter.
        presenter.bind(
            this,
            tripArgument,
            currencyArgument
        )
    }

    // This String overload is separate from Activity.setTitle(CharSequence). It formats the trip
    // id into trip_details_title and assigns the result through the title property.
    override fun setTitle(tripId: String) {
        title = getString(R.string.trip_details_title, tripId)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.help_menu, menu)
        menu.findItem(R.id.helpAction)?.isVisible = true
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.helpAction -> {
            // Disabled to block repeat taps until the delayed task re-enables it.
            item.isEnabled = false
            with(HelpDialogFragment.Companion.newInstance(false, false, null, com.miroro.sparkdriver.data.model.reason.RejectActionType.REJECT_TYPE_NONE.name, false, null)) {
                show(supportFragmentManager, tag)
            }
            // Enable the help action again after one second
            Handler().postDelayed(
                { item.isEnabled = true },
                1000L
            )
            // True marks the menu click as handled.
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy, while the activity is still intact.
        presenter.dispose()
        super.onDestroy()
    }

    companion object {
        /**
         * Shared with DailyEarningsActivity, which puts the trip and currency under these keys.
         */
        const val TRIP_ARGUMENT = "EarningTripDetails.TRIP_ARGUMENT"
        const val CURRENCY_ARGUMENT = "EarningTripDetails.CURRENCY_ARGUMENT"
    }
}
