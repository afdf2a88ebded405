// The completed trips tab of the offers screen, written from CompletedTripsPresenter, CompletedTripsView and their callers.
package com.miroro.sparkdriver.features.offers.completed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.location2.OptionalFragment
import app.offer.items.LoadMoreFooter
import app.offers.completed.CompletedOfferClickConsumer
import app.offers.completed.CompletedTripsErrorLogger
import app.offers.completed.CompletedTripsLogErrorConsumer
import app.offers.completed.CompletedTripsPresenter
import app.offers.completed.CompletedTripsRefreshListener
import app.offers.completed.CompletedTripsView
import app.offers.completed.OfferHistoryInteractor
import app.offers.type.OfferType
import app.util.inflateView
import app.util.setGone
import app.util.setVisible
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.Driver
import com.miroro.sparkdriver.data.model.offer.Offer
import com.miroro.sparkdriver.features.offers.OfferAdapter
import com.miroro.sparkdriver.features.trips.tripDetails.completed.TripDetailsCompletedActivity
import com.miroro.sparkdriver.ui.SparkDriverApplication
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import kotlinx.android.synthetic.main.fragment_offer_list.*

class CompletedTripsFragment : OptionalFragment(), CompletedTripsView, FlexibleAdapter.EndlessScrollListener {

    lateinit var presenter: CompletedTripsPresenter
    lateinit var progressItem: LoadMoreFooter

    // Built on first read, which happens in onViewCreated once the view lifecycle owner exists.
    // The same adapter then stays for the fragment's whole life.
    val offerAdapter by lazy { OfferAdapter(lifecycle = viewLifecycleOwner.lifecycle) }

    // Takes the app component's managers and builds the presenter here, so presenter and
    // progressItem are set before onViewCreated reads them.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val appComponent = SparkDriverApplication.getInstance().appComponent as app.di2.AppComponent
        mapManager = appComponent.mapIntentLauncher
        mapAnalyticsManager = appComponent.mapErrorAnalytics
        uiAnalyticsManager = appComponent.uiAnalyticsManager
        presenter = CompletedTripsPresenter(OfferHistoryInteractor(appComponent.offerRepository),
            appComponent.featureFlagProvider.get(), appComponent.tripAnalyticsManager())
        // The adapter's load-more footer is the presenter's own item, so the presenter and the
        // adapter work on one footer object.
        progressItem = presenter.loadMoreItem
    }

    // With no container, no view is made and onViewCreated does not run.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        container?.inflateView(R.layout.fragment_offer_list)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        offerList.layoutManager = LinearLayoutManager(context)
        offerList.adapter = offerAdapter
        // With FlexibleAdapter's endless scroll, reaching the end of the list shows progressItem
        // and calls onLoadMore.
        offerAdapter.setEndlessScrollListener(this, progressItem)
        noOfferView.offerType = OfferType.COMPLETED
        swipeRefreshLayout.setOnRefreshListener(CompletedTripsRefreshListener(this))
        swipeRefreshLayout.setColorSchemeColors(*resources.getIntArray(R.array.swipe_refresh_colors))
        // Set before the subscriptions and the first load, so the presenter's results reach this
        // fragment.
        presenter.value = this
        // The arguments must carry a Driver under this key, or the cast throws.
        presenter.driver = arguments?.getSerializable("CompletedTripsFragment.DRIVER") as Driver
        // Taps on an offer go to CompletedOfferClickConsumer, which is given the presenter. Both
        // subscriptions are added to the presenter, which is disposed in onDestroyView.
        presenter.addDisposable(presenter.offerClicks.subscribe(CompletedOfferClickConsumer<Any>(presenter), CompletedTripsErrorLogger.INSTANCE))
        // A refresh signal loads with the true flag, the same call the load-more retry makes.
        presenter.addDisposable(presenter.refreshSignal.subscribe({ presenter.loadMore(true) }, CompletedTripsLogErrorConsumer.INSTANCE))
        presenter.reloadOffers()
    }

    override fun onDestroyView() {
        // Unhooks the adapter, which outlives this view, from the destroyed list before the
        // presenter is disposed.
        offerList.adapter = null
        presenter.dispose()
        super.onDestroyView()
    }

    // Nothing to do here; ending the footer is left to appendItems and removeLoadMoreItem.
    override fun noMoreLoad(newItemsSize: Int) {
    }

    // Scroll paging passes false, unlike the refresh and retry calls.
    override fun onLoadMore(lastPosition: Int, currentPage: Int) {
        presenter.loadMore(false)
    }

    override fun appendItems(list: List<AbstractFlexibleItem<*>>) {
        // Adds the page and ends the adapter's load-more state.
        offerAdapter.onLoadMoreComplete(list)
    }

    /** The presenter clears before a page is appended (and before a reload, whose items replace the list): the load-more footer goes. */
    override fun clearItems() {
        offerAdapter.removeScrollableFooter(progressItem)
    }

    override fun hideLoading() {
        // Hides both indicators, the first-load bar and the pull-to-refresh spinner, whichever one
        // is showing.
        loadingProgressBar.setGone()
        swipeRefreshLayout.isRefreshing = false
    }

    override fun openOffer(offer: Offer, driver: Driver) {
        // Opens the completed trip details screen, with the offer and the driver passed as extras.
        startActivity(Intent(requireContext(), TripDetailsCompletedActivity::class.java)
            .putExtra("TripDetailsActivity.INTENT_OFFER_EXTRA", offer)
            .putExtra("TripDetailsActivity.INTENT_DRIVER_EXTRA", driver))
    }

    override fun removeLoadMoreItem(loadMoreFooter: LoadMoreFooter) {
        // Ends the load-more with a null list, so no items are added and the adapter drops its
        // footer.
        offerAdapter.onLoadMoreComplete(null)
    }

    override fun scrollToTop() {
        offerList.smoothScrollToPosition(0)
    }

    // The count may be null and goes to the empty-state view as given.
    override fun showCount(count: Int?) {
        noOfferView.setupViewFreelancer(count)
    }

    override fun showEmpty() {
        offerAdapter.clear()
    }

    override fun showItems(list: List<AbstractFlexibleItem<*>>) {
        offerAdapter.setItems(list, true)
    }

    override fun showLoadError() {
        // Each of the four error snackbars retries the step that failed: a full reload here, then
        // loadMore(true), refreshOffers and restartOffers below.
        showSnackbarWithAction(this, swipeRefreshLayout, R.string.error_try_again, 0, null, { presenter.reloadOffers() }, 12, null)
    }

    override fun showLoadMoreError() {
        showSnackbarWithAction(this, swipeRefreshLayout, R.string.error_try_again, 0, null, { presenter.loadMore(true) }, 12, null)
    }

    override fun showLoading() {
        loadingProgressBar.setVisible()
    }

    override fun showRefreshError() {
        showSnackbarWithAction(this, swipeRefreshLayout, R.string.error_try_again, 0, null, { presenter.refreshOffers() }, 12, null)
    }

    override fun showRestartError() {
        showSnackbarWithAction(this, swipeRefreshLayout, R.string.error_try_again, 0, null, { presenter.restartOffers() }, 12, null)
    }
}
