/*
 * Shows one incentive, whose id and optional execution id come from the launching intent. The
 * presenter receives its repository, tracker and network provider from the app component, and is
 * then attached to this activity and its lifecycle. After that, the presenter drives the screen
 * through the view callbacks below. One RecyclerView is reused throughout. setupEventsList swaps
 * its adapter, layout manager and left margin depending on the kind of progress to show: event
 * items, referred drivers, pay-per-trip or tiers. Error and offline states hide the scroll content
 * and show an error panel instead.
 */
package com.miroro.sparkdriver.features.incentives.incentiveDetails

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.getScreenWidthDp
import app.util.getTagName
import app.util.logInfo
import app.util.setGone
import app.util.setVisible
import app.util.toSpanned
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.incentive.EventProgress
import com.miroro.sparkdriver.ui.SparkDriverApplication
import app.location2.BaseActivity
import app.incentive.details.DetailsDependencies
import app.incentive.details.IncentiveDetailsView
import app.incentive.list2.PayPerTripAdapter
import app.incentive.list2.ReferringDriverAdapter
import app.incentive.list2.TierAdapter
import kotlinx.android.synthetic.main.activity_incentive_details.*

class IncentiveDetailsActivity : BaseActivity(), IncentiveDetailsView {

    // Built by hand in onCreate rather than injected, and it must be assigned before attach and
    // the fetch calls.
    private lateinit var presenter: IncentiveDetailsPresenter

    private val adapter = eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<RecyclerView.ViewHolder>>(mutableListOf(), null)

    override fun onCreate(savedInstanceState: Bundle?) {
        val component = SparkDriverApplication.getInstance().appComponent as app.di2.AppComponent

        presenter = IncentiveDetailsPresenter(
            DetailsDependencies(
                component.incentiveRepository(),
                component.getIncentiveTracker()
            ),
            component.networkStatusProvider.get()
        )

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_incentive_details)

        showHomeButton()

        // This transparent background is the starting state. It is replaced by the grey-bordered
        // background once showEventStatus or updateEventProgress runs.
        textAndProgressLayout.setBackgroundResource(R.drawable.btn_background_transparent_border_white)
        // The initial list uses the FlexibleAdapter in vertical order with no margin. The progress
        // callbacks later replace it with other adapters and a margin of 156.
        setupEventsList(adapter, LinearLayoutManager(this, RecyclerView.VERTICAL, false), 0)

        // The offline branch below reaches the view through presenter.view. Because it uses ?.,
        // nothing is shown while that is null.
        presenter.attach(this, this.lifecycle)

        // Without the incentive id extra, the code only logs, and the screen stays in its initial
        // state with no request made.
        if (intent.hasExtra("IncentiveDetails.INCENTIVE_ID")) {

            val incentiveId = intent.getStringExtra("IncentiveDetails.INCENTIVE_ID")
            val executionSnapshotID = intent.getStringExtra("IncentiveDetails.EXECUTION_ID")

            // The connectivity check comes before any request, so an offline device never calls
            // getIncentiveDetails.
            if(presenter.networkUtils.isOnline()){
                // If the extra exists but holds null, the code falls through to the log message.
                incentiveId?.let {
                    // A non-null execution id selects the two-argument overload; otherwise only
                    // the incentive id is sent.
                    if(executionSnapshotID != null) {
                        presenter.getIncentiveDetails(
                            incentiveId,
                            executionSnapshotID
                        )
                    } else {
                        presenter.getIncentiveDetails(incentiveId)
                    }
                } ?: logInfo("IncentiveDetailsPresenter", "Pass incentiveId for getIncentiveDetails api call")
            } else {
                presenter.view?.showOffline()
            }
        } else {
            logInfo(getTagName(this), "Pass all the necessary arguments to $this")
        }
    }

    override fun showEventItems(eventsList: List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>>) {
        // The incoming list is cast to the adapter's element type so that updateDataSet accepts
        // it.
        adapter.updateDataSet(eventsList as MutableList<eu.davidea.flexibleadapter.items.IFlexible<RecyclerView.ViewHolder>>?)
        incentiveSummary.setGone()
    }

    override fun showEventStatus(eventProgress: EventProgress, showThreeDots: Boolean) {
        textAndProgressLayout.setBackgroundResource(R.drawable.background_white_border_grey_small_radius)
        incentiveSummary.text = eventProgress.summary.toSpanned()
        // The span count is the value getScreenWidthDp returns for 90f, so the number of columns
        // follows the screen width.
        val layoutManager = GridLayoutManager(this@IncentiveDetailsActivity,getScreenWidthDp(this@IncentiveDetailsActivity, 90f))
        setupEventsList(ReferringDriverAdapter(eventProgress.actual, showThreeDots), layoutManager, 156)
    }

    // Shared by the initial setup and the three progress callbacks. It makes the list visible,
    // sets only the left margin in pixels (0 at first, 156 afterwards), and then replaces both the
    // layout manager and the adapter.
    private fun setupEventsList(adapter: RecyclerView.Adapter<*>, layoutManager: RecyclerView.LayoutManager, marginStart: Int) {
        incentiveEventsList.setVisible()
        (incentiveEventsList.layoutParams as ViewGroup.MarginLayoutParams).setMargins(marginStart, 0, 0, 0)
        incentiveEventsList.layoutManager = layoutManager
        incentiveEventsList.adapter = adapter
    }

    override fun updateEventProgress(
        eventProgress: EventProgress,
        showThreeDots: Boolean,
        payPerOrderCommission: Double
    ) {
        textAndProgressLayout.setBackgroundResource(R.drawable.background_white_border_grey_small_radius)
        incentiveSummary.text = eventProgress.summary.toSpanned()
        val width = getScreenWidthDp(this@IncentiveDetailsActivity, 90f)
        val layoutManager = GridLayoutManager(this@IncentiveDetailsActivity, width)
        // Unlike showEventStatus, this grid adapter also receives the per-order commission.
        val adapter = PayPerTripAdapter(eventProgress.actual, payPerOrderCommission, showThreeDots)
        setupEventsList(adapter, layoutManager, 156)
    }

    override fun clearEvents() {
        incentiveEventsList.setVisible()
    }

    // Uses the same image as showOffline; only the two texts differ between the states.
    override fun showError() {
        detailViewScroll.setGone()
        errorView.setVisible()
        errorTitle.text = getString(R.string.data_not_available_right_now)
        errorSubTitle.text = getString(R.string.please_check_back_later)

        errorImage.setImageDrawable(getDrawable(R.drawable.no_connection))
    }

    override fun showOffline() {
        detailViewScroll.setGone()
        errorView.setVisible()
        errorImage.setImageDrawable(getDrawable(R.drawable.no_connection))
        errorTitle.text = getString(R.string.you_seem_offline)
        errorSubTitle.text = getString(R.string.connect_to_internet)
    }

    override fun hideProgress() {
        loadingProgressBar.setGone()
    }

    override fun showProgress() {
        loadingProgressBar.setVisible()
    }

    override fun hideEventList() {
        detailViewScroll.setVisible()
    }

    override fun showMessage(title: String) {
        toolbar.title = title
    }

    // showRetry and hideRetry both keep the image visible and only swap which drawable it shows.
    override fun showRetry() {
        incentiveImage.setImageResource(R.drawable.ic_referral_invite)
    }

    override fun hideRetry() {
        incentiveImage.setImageResource(R.drawable.ic_icon_referral_invite_expired)
    }

    override fun hideIncentiveDetails() {
        incentiveImage.setGone()
    }

    override fun showIncentiveStatus(summary: String, description: String) {
        incentiveTitle.text = summary.toSpanned()
        incentiveDescription.text = description.toSpanned()
    }

    override fun showIncentiveImage() {
        incentiveImage.setVisible()
    }

    override fun showEventProgress(eventProgress: EventProgress) {
        incentiveSummary.text = eventProgress.summary.toSpanned()
        // Tier progress scrolls horizontally, unlike the grid layouts used for the other progress
        // types.
        val layoutManager = LinearLayoutManager(this@IncentiveDetailsActivity, RecyclerView.HORIZONTAL, false)
        setupEventsList(TierAdapter(eventProgress), layoutManager, 156)
    }
}
