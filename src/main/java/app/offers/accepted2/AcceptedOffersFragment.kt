// The claimed tab of the associate offers screen, written from AcceptedOffersPresenter2, its AcceptedOffersView and their callers.
package app.offers.accepted2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.location2.TripLocationFragment
import app.offers.type.OfferType
import app.util.applySchedulersSingle
import app.util.checkPlayServices
import app.util.inflateView
import app.util.setGone
import app.util.setVisible
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.associate.feature.trips.tripDetails.accepted.TripDetailsAcceptedActivity
import com.miroro.sparkdriver.data.model.Driver
import com.miroro.sparkdriver.data.model.offer.Offer
import com.miroro.sparkdriver.data.model.trip.Trip
import com.miroro.sparkdriver.features.offers.OfferAdapter
import com.miroro.sparkdriver.features.trips.newTrip.NewTripActivity
import com.miroro.sparkdriver.ui.SparkDriverApplication
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import kotlinx.android.synthetic.main.fragment_offer_list.*

class AcceptedOffersFragment : TripLocationFragment(), AcceptedOffersView {

    // Created in onAttach, so it exists before the view and the lifecycle calls that use it.
    lateinit var presenter: AcceptedOffersPresenter2
    // Set only by showAcceptedOffer and showOfferRemoved; reading it before either has run throws.
    lateinit var selectedTrip: Trip
    // Position of the offer last opened or removed; @JvmField exposes it to Java callers as a
    // plain field.
    @JvmField var offerPosition = 0

    // Lazy because viewLifecycleOwner exists only once a view has been created; its first use is
    // in onViewCreated.
    val adapter by lazy { OfferAdapter(lifecycle = viewLifecycleOwner.lifecycle) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val appComponent = SparkDriverApplication.getInstance().appComponent as app.di2.AppComponent
        presenter = AcceptedOffersPresenter2(appComponent.acceptedTripsRepository(), appComponent.tripAnalyticsManager())
    }

    // With no container, the safe call yields no view.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        container?.inflateView(R.layout.fragment_offer_list)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        offerList.layoutManager = LinearLayoutManager(context)
        offerList.adapter = adapter
        noOfferView.offerType = OfferType.ACCEPTED
        swipeRefreshLayout.setOnRefreshListener(AcceptedOffersRefreshListener(this))
        swipeRefreshLayout.setColorSchemeColors(*resources.getIntArray(R.array.swipe_refresh_colors))
        // The view is attached before the subscriptions. The driver argument must be present,
        // because casting a missing one to the non-null Driver throws.
        presenter.value = this
        presenter.driver = arguments?.getSerializable("AcceptedOffersFragment.DRIVER") as Driver
        // Both subscriptions are registered with the presenter, so presenter.dispose in
        // onDestroyView ends them along with the view.
        presenter.addDisposable(presenter.offerRemovals.subscribe(AcceptOfferConsumer<Any>(presenter), AcceptErrorConsumer<Any>(presenter)))
        presenter.addDisposable(presenter.offerClicks.subscribe(OfferRemovedConsumer<Any>(presenter), OfferErrorConsumer<Any>(presenter)))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list reloads after returning from the screens opened with
        // request 200.
        presenter.loadAcceptedOffers()
    }

    override fun onDestroyView() {
        // The adapter is detached first, then the presenter is disposed, before the view goes
        // away.
        offerList.adapter = null
        presenter.dispose()
        super.onDestroyView()
    }

    override fun hideLoading() {
        loadingProgressBar.setGone()
        // Also clears a pull-to-refresh spinner, which loadingProgressBar does not cover.
        swipeRefreshLayout.isRefreshing = false
    }

    override fun setOfferCount(num: Int?) {
        noOfferView.setupViewAssociate(num)
    }

    override fun showAcceptedOffer(pair: Pair<Offer, Int>, driver: Driver) {
        // The position and trip are kept on the fragment before it leaves for the details screen.
        offerPosition = pair.second
        selectedTrip = pair.first.firstTrip
        // Started from the parent, so the result reaches the offers screen (request 200).
        requireParentFragment().startActivityForResult(Intent(requireContext(), TripDetailsAcceptedActivity::class.java)
            .putExtra("TripDetailsActivity.INTENT_OFFER_EXTRA", pair.first)
            .putExtra("TripDetailsActivity.INTENT_DRIVER_EXTRA", driver), 200)
    }

    override fun showEmptyState() {
        adapter.clear()
        // showOffers makes the list visible again.
        offerList.setGone()
    }

    override fun showLoading() {
        loadingProgressBar.setVisible()
    }

    override fun showOfferRemoved(pair: Pair<Offer, Int>) {
        offerPosition = pair.second
        selectedTrip = pair.first.firstTrip
        // Copied to a local so the callback below uses this trip even if selectedTrip changes
        // before the location arrives.
        val trip = selectedTrip
        // Without Play Services, nothing further happens for this offer.
        if (checkPlayServices(requireActivity())) {
            retrieveLastLocation({ location ->
                presenter.addDisposable(presenter.interactor.tripRepository.getCurrentTrip().applySchedulersSingle().subscribe(
                    StartTripOrResumeConsumer<Any>(presenter, trip, location), RetryStartTripConsumer<Any>(presenter, trip, location)))
            }, trip)
        }
    }

    override fun showOffers(list: List<AbstractFlexibleItem<*>>) {
        offerList.setVisible()
        adapter.setItems(list, true)
    }

    override fun showStartingTrip() {
        // Same parent and request code as the details screen, so both results reach the offers
        // screen.
        requireParentFragment().startActivityForResult(NewTripActivity.createIntent(requireContext()), 200)
    }
}
