/*
 * Shows one day's earnings. onCreate builds a DailyEarningsPresenter over a
 * DailyEarningsDataSource taken from the app component and attaches this activity to it as the
 * view, along with the lifecycle. If the intent carries a String date, onCreate hands that date to
 * the presenter and starts the load. After that the presenter drives the screen through the
 * DailyEarningsView callbacks: showDailyList fills the adapter behind statementList,
 * showDailyDetail fills the header, showError offers a retry, and showCurrency opens
 * EarningTripDetailsActivity for the chosen trip. Pull-to-refresh calls loadEarnings(false), while
 * the first load and the retry both pass true.
 */
package com.miroro.sparkdriver.features.earning.dailyEarning

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.earnings.EarningInfoBottomSheet
import earnings.daily.DailyEarningsDataSource
import earnings.daily.DailyEarningsView
import app.canceltrip.HelpDialogFragment
import app.location2.BaseActivity
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.earning.TripAndCurrency
import com.miroro.sparkdriver.data.model.earnings.DailyEarning
import com.miroro.sparkdriver.features.earning.tripDetails.EarningTripDetailsActivity
import com.miroro.sparkdriver.ui.SparkDriverApplication
import kotlinx.android.synthetic.main.activity_daily_earning.*
import app.util.*

class DailyEarningsActivity : BaseActivity(), DailyEarningsView {

    // Assigned in onCreate before super.onCreate, so it is already set whenever a view callback or
    // listener reaches it.
    lateinit var presenter: DailyEarningsPresenter

    // Starts empty with no listener. It is attached to statementList in onCreate, and
    // showDailyList replaces its whole data set.
    val adapter = eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<RecyclerView.ViewHolder>>(
        mutableListOf(), null
    )

    override fun onToggled(visible: Boolean) {
        loadingProgressBar.changeVisibility(visible)
    }

    // Only stops the pull-to-refresh spinner and leaves the list as it is.
    override fun showEmptyState() {
        swipeRefreshLayout.isRefreshing = false
    }

    override fun showCurrency(tripAndCurrency: TripAndCurrency) {
        // The extras use the keys that EarningTripDetailsActivity reads back and casts to Trip and
        // String, so the values put here must still have those types when read.
        startActivity(Intent(this, EarningTripDetailsActivity::class.java).apply {
            putExtra(
                EarningTripDetailsActivity.TRIP_ARGUMENT,
                tripAndCurrency.trip
            )
            putExtra(
                EarningTripDetailsActivity.CURRENCY_ARGUMENT,
                tripAndCurrency.currency
            )
        })
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
    }

    override fun showDailyList(listItems: List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>>) {
        // The cast reinterprets the same list without copying it. This works because the adapter's
        // item type is erased at runtime.
        @Suppress("UNCHECKED_CAST")
        adapter.updateDataSet(listItems as List<eu.davidea.flexibleadapter.items.IFlexible<RecyclerView.ViewHolder>>)
    }

    override fun showError() {
        // The retry passes true, the same flag as the first load in onCreate and unlike the
        // refresh gesture.
        showRetrySnackbar(
            swipeRefreshLayout,
            R.string.unknown_error_try_again,
            View.OnClickListener { presenter.loadEarnings(true) })
    }

    override fun showDailyDetail(dailyEarning: DailyEarning) {
        weeklyHeader.setupHeader(dailyEarning)
    }

    override fun showLoading() {
        this.showDialog(EarningInfoBottomSheet())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Throws ClassCastException if the application's component is not an AppComponent.
        val appComponent = SparkDriverApplication.getInstance().appComponent as app.di2.AppComponent
        presenter = DailyEarningsPresenter(
            DailyEarningsDataSource(
                appComponent.driverApiProvider.get(),
                appComponent.driverUseCase,
                appComponent.eventTracker
            )
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_daily_earning)
        // Attached after setContentView, so the synthetic views already exist when the presenter
        // calls back.
        presenter.attachView(this, lifecycle)
        showHomeButton()
        toolbar.setNavigationOnClickListener { onBackPressed() }

        statementList.adapter = adapter
        statementList.layoutManager = LinearLayoutManager(this)

        swipeRefreshLayout.setOnRefreshListener { presenter.loadEarnings(false) }
        swipeRefreshLayout.setColorSchemeColors(*resources.getIntArray(R.array.swipe_refresh_colors))
        // Yields null when the extra is missing. In that case, or when the value is not a String,
        // the else branch only logs: no date is set, nothing loads and the list stays empty.
        val earningDate = intent.getSerializableExtra(EARNING_DATE_ARGUMENT)
        if (earningDate is String) {
            presenter.earningDate = earningDate
            presenter.loadEarnings(true)
            title = earningDate
        } else {
            logInfo(
                getTagName(this),
                "Pass all the necessary arguments to $this"
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.help_menu, menu)
        menu.findItem(R.id.helpAction)?.isVisible = true
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.helpAction -> {
            // Disabling the item blocks a second dialog from rapid taps until the delayed task
            // turns it back on.
            item.isEnabled = false
            with(HelpDialogFragment.Companion.newInstance(false, false, null, com.miroro.sparkdriver.data.model.reason.RejectActionType.REJECT_TYPE_NONE.name, false, null)) {
                show(supportFragmentManager, tag)
            }
            // Enable the help action again after one second
            Handler().postDelayed(
                { item.isEnabled = true },
                1000L
            )
            // Returning true marks the menu click as handled.
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Callers must put the date under this key as a String, or onCreate loads nothing.
         */
        const val EARNING_DATE_ARGUMENT = "DailyEarningsActivity.EARNING_DATE"
    }
}
