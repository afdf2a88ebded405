// The completed tab of the associate offers screen, written from its CompletedTripsPresenter, CompletedTripsView and their callers.
package com.miroro.sparkdriver.associate.feature.offer.completed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.location2.OptionalFragment
import app.offer.items.LoadMoreFooter
import app.offers.completed.OfferHistoryInteractor
import app.offers.type.OfferType
import app.util.inflateView
import app.util.setGone
import app.util.setVisible
import associate.feature.offer.completed.CompletedTripsCountConsumer
import associate.feature.offer.completed.CompletedTripsCountErrorConsumer
import associate.feature.offer.completed.CompletedTripsOfferConsumer
import associate.feature.offer.completed.CompletedTripsOffersErrorConsumer
import associate.feature.offer.completed.CompletedTripsPresenter
import associate.feature.offer.completed.CompletedTripsRefreshListener
import associate.feature.offer.completed.CompletedTripsUnitErrorConsumer
import associate.feature.offer.completed.CompletedTripsView
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.associate.feature.trips.tripDetails.completed.TripDetailsCompletedActivity
import com.miroro.sparkdriver.data.model.Driver
import com.miroro.sparkdriver.data.model.offer.Offer
import com.miroro.sparkdriver.features.offers.OfferAdapter
import com.miroro.sparkdriver.ui.SparkDriverApplication
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import kotlinx.android.synthetic.main.fragment_offer_list.*

class AssociateCompletedTripsFragment : OptionalFragment(), CompletedTripsView, FlexibleAdapter.EndlessScrollListener {

    lateinit var presenter: CompletedTripsPresenter
    lateinit var progressItem: LoadMoreFooter

    // Created on first use, which is in onViewCreated, because viewLifecycleOwner is only
    // available once the view exists; touching it earlier throws.
    val offerAdapter by lazy { OfferAdapter(lifecycle = viewLifecycleOwner.lifecycle) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val appComponent = SparkDriverApplication.getInstance().appComponent as app.di2.AppComponent
        presenter = CompletedTripsPresenter(OfferHistoryInteractor(appComponent.offerRepository), appComponent.tripAnalyticsManager())
        // The presenter's footer is handed to the adapter as the endless-scroll progress item in
        // onViewCreated.
        progressItem = presenter.refreshHandler
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        container?.inflateView(R.layout.fragment_offer_list)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        offerList.layoutManager = LinearLayoutManager(context)
        offerList.adapter = offerAdapter
        // When the list nears its end, the adapter shows progressItem and calls onLoadMore.
        offerAdapter.setEndlessScrollListener(this, progressItem)
        noOfferView.offerType = OfferType.COMPLETED
        swipeRefreshLayout.setOnRefreshListener(CompletedTripsRefreshListener(this))
        swipeRefreshLayout.setColorSchemeColors(*resources.getIntArray(R.array.swipe_refresh_colors))
        // The view is attached before the subscriptions below, so their consumers can call back
        // into this fragment.
        presenter.value = this
        // The driver must be in the arguments under this key; a missing one makes the cast throw.
        presenter.driver = arguments?.getSerializable("CompletedTripsFragment.DRIVER") as Driver
        // Each subscription goes into the presenter's disposables, which onDestroyView releases
        // through presenter.dispose().
        presenter.addDisposable(presenter.offerSubject.subscribe(CompletedTripsOfferConsumer<Any>(presenter), CompletedTripsOffersErrorConsumer<Any>(presenter)))
        presenter.addDisposable(presenter.refreshSignal.subscribe({ presenter.loadPage(false) }, CompletedTripsUnitErrorConsumer<Any>(presenter)))
        // The adapter emits its main item count after every update (see
        // OfferAdapter.onPostUpdate), so each setItems or append also refreshes the count.
        presenter.addDisposable(offerAdapter.itemCountChanges.subscribe(CompletedTripsCountConsumer<Any>(presenter), CompletedTripsCountErrorConsumer<Any>(presenter)))
        // Takes the same path as a swipe refresh for the first load.
        refreshTrips()
    }

    override fun onDestroyView() {
        // Detaching the adapter releases the RecyclerView before the presenter's subscriptions are
        // disposed.
        offerList.adapter = null
        presenter.dispose()
        super.onDestroyView()
    }

    fun refreshTrips() {
        // Builds a fresh listener each time, the same kind that handles the swipe gesture.
        CompletedTripsRefreshListener(this).onRefresh()
    }

    override fun noMoreLoad(newItemsSize: Int) {
    }

    override fun onLoadMore(lastPosition: Int, currentPage: Int) {
        // Every next page is requested with loadPage(false); currentPage is not passed on.
        presenter.loadPage(false)
    }

    override fun appendItems(list: List<AbstractFlexibleItem<*>>) {
        offerAdapter.onLoadMoreComplete(list)
    }

    override fun hideLoadMore() {
        // Ends the adapter's load-more state with no new items, so the progress footer goes away.
        offerAdapter.onLoadMoreComplete(null)
    }

    override fun showNoResults() {
        // Clears the rows but leaves the list visible, unlike showEmptyView.
        offerAdapter.clear()
    }

    override fun openCompletedOffer(offer: Offer, driver: Driver) {
        startActivity(Intent(requireContext(), TripDetailsCompletedActivity::class.java)
            .putExtra("TripDetailsActivity.INTENT_OFFER_EXTRA", offer)
            .putExtra("TripDetailsActivity.INTENT_DRIVER_EXTRA", driver))
    }

    override fun showCompletedItems(list: List<AbstractFlexibleItem<*>>) {
        offerList.setVisible()
        // Replaces the whole list with animation; showEmptyView may have hidden the list, so it is
        // made visible first.
        offerAdapter.setItems(list, true)
    }

    override fun showEmptyView() {
        offerAdapter.clear()
        // The list is hidden so noOfferView, set up for the completed type, shows in its place.
        offerList.setGone()
    }

    override fun showLoadMoreError() {
        // The snackbar's action retries the same page load as endless scrolling.
        showSnackbarWithAction(this, swipeRefreshLayout, R.string.error_try_again, 0, null, { presenter.loadPage(false) }, 12, null)
    }

    override fun showRetryState(loadMoreFooter: LoadMoreFooter) {
        offerAdapter.addScrollableFooter(loadMoreFooter)
    }

    override fun updateCount(count: Int?) {
        // The count may be null, and it is passed on unchanged.
        noOfferView.setupViewAssociate(count)
    }

    override fun hideProgress() {
        loadingProgressBar.setGone()
        // Also stops the swipe indicator, which showProgress never starts; the swipe layout starts
        // it itself.
        swipeRefreshLayout.isRefreshing = false
    }

    override fun showProgress() {
        loadingProgressBar.setVisible()
    }
}
