/*
 * Shows the driver's accepted offers in a list and serves as the view for AcceptedOffersPresenter.
 * Offers reload on resume, on pull-to-refresh, and when a local broadcast about a trip or order
 * change arrives while the fragment is visible. Adapter item-count changes and the presenter's
 * selection and position subjects are subscribed in onViewCreated, and the presenter holds the
 * resulting disposables. selectedPosition and tripTemp are shared state: showOfferDetail,
 * showTripDetails and scrollToPosition set them, and the reject and cancel paths later read the
 * adapter row at selectedPosition. The detail and new-trip screens are started through the parent
 * OffersFragment with request code 200.
 */
package app.offers.accepted

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.canceltrip.CancelTripBottomSheet
import app.canceltrip.CancelTripBottomSheet.FragmentArgsWriter
import app.obbefen.OfferView
import app.delivery.util.isNotVisible
import app.delivery.util.overridePendingTransition
import app.delivery.util.showDialog
import app.delivery.util.showSnackbarWithResId
import app.delivery.util.showSnackbarWithText
import app.delivery.util.withArgs
import app.home.TooEarlyBottomSheet
import app.home.HomeFragment.HomeFragmentListener
import app.location2.TripLocationFragment
import app.offers.OffersFragment
import app.offer.items.AcceptedOfferItem
import app.offers.type.OfferType
import app.util.applySchedulersSingle
import app.util.checkPlayServices
import app.util.inflateView
import app.util.setGone
import app.util.setVisible
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.Driver
import com.miroro.sparkdriver.data.model.ObjectAndPosition
import com.miroro.sparkdriver.data.model.offer.Offer
import com.miroro.sparkdriver.data.model.reason.RejectActionType
import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTimeResponse
import com.miroro.sparkdriver.data.model.trip.Trip
import com.miroro.sparkdriver.features.offers.OfferAdapter
import com.miroro.sparkdriver.features.offers.accepted.AcceptedOffersPresenter
import com.miroro.sparkdriver.features.trips.newTrip.NewTripActivity
import com.miroro.sparkdriver.features.trips.tripDetails.accepted.TripDetailsAcceptedActivity
import com.miroro.sparkdriver.ui.SparkDriverApplication
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_offer_list.*

class AcceptedOffersFragment : TripLocationFragment(), AcceptedOffersView {

    // Built on first access, and that access reads viewLifecycleOwner, so it must come after the
    // view exists; onViewCreated is the first use here.
    val adapter: OfferAdapter by lazy { OfferAdapter(lifecycle = viewLifecycleOwner.lifecycle) }
    @Inject
    lateinit var presenter: AcceptedOffersPresenter
    // Set by showOfferDetail and showTripDetails; reading it before either has run throws
    // UninitializedPropertyAccessException.
    lateinit var tripTemp: Trip
    // Adapter index used by showRejectDialog, rejectSelectedOffer and showOffer; it stays 0, the
    // first row, until a selection sets it.
    @JvmField var selectedPosition: Int = 0
    private var homeListener: HomeFragmentListener? = null
    private lateinit var offersFragment: OffersFragment

    // Reloads the accepted offers when a trip or order notification arrives
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Hidden fragments skip the reload, because onResume reloads anyway when the fragment
            // comes back.
            if (intent.action != null && !this@AcceptedOffersFragment.isNotVisible()) {
                when (intent.action) {
                    "NotificationType.NOTIFICATION_CANCELLED_ORDER_EVENT",
                    "NotificationType.NOTIFICATION_TASK_REASSIGNED_EVENT",
                    "NotificationType.NOTIFICATION_NEW_TRIP_EVENT",
                    "NotificationType.NOTIFICATION_CANCELLED_TRIP_EVENT" -> presenter.loadAvailableOffers()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity must implement HomeFragmentListener, and the check fails at attach
        // time rather than at first use.
        if (context !is HomeFragmentListener) {
            throw RuntimeException("$context must implement HomeFragmentListener")
        }
        homeListener = context

        // The fragment must sit inside OffersFragment, because activity launches go through it so
        // that results reach the parent.
        if (parentFragment !is OffersFragment) {
            throw RuntimeException("$context must implement OnTripCompletedListener")
        }

        this.offersFragment = parentFragment as OffersFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (SparkDriverApplication.getInstance().appComponent as app.di2.AppComponent).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =  container?.inflateView(R.layout.fragment_offer_list)

    override fun onDestroyView() {
        // Dropping the adapter lets the destroyed RecyclerView release it, and unregistering here
        // pairs with the registration in onViewCreated, so each view holds exactly one
        // registration.
        offerList.adapter = null
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the detail or new-trip activity.
        presenter.loadAvailableOffers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        offerList.layoutManager = LinearLayoutManager(context)
        adapter.isAcceptedTab = true
        offerList.adapter = adapter

        noOfferView.offerType = OfferType.ACCEPTED
        swipeRefreshLayout.setOnRefreshListener { presenter.refreshAcceptedOffers() }
        swipeRefreshLayout.setColorSchemeColors(*resources.getIntArray(R.array.swipe_refresh_colors))
        // These four actions match the branches in the receiver's when; an action added here
        // without a branch there would be received but ignored.
        val filterCanceledTrips = IntentFilter("NotificationType.NOTIFICATION_CANCELLED_TRIP_EVENT").apply {
            addAction("NotificationType.NOTIFICATION_TASK_REASSIGNED_EVENT")
            addAction("NotificationType.NOTIFICATION_NEW_TRIP_EVENT")
            addAction("NotificationType.NOTIFICATION_CANCELLED_ORDER_EVENT")
        }
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, filterCanceledTrips)

        presenter.run {
            attachView(this@AcceptedOffersFragment, this@AcceptedOffersFragment.lifecycle)
            // The driver comes from the fragment arguments under this key and is handed to the
            // presenter before any subscription runs.
            val driver = arguments?.getSerializable("AcceptedOffersFragment.DRIVER") as Driver
            presenter.driver = driver
            // After attachView, presenter.view is this fragment, so this subscribes to the
            // adapter's itemCountChanges stream from getOfferSelections.
            this.view?.getOfferSelections()?.let { offerSelections ->
                presenter.addDisposable(offerSelections.subscribe(AcceptedBadgeConsumer<Any>(presenter), BadgeErrorConsumer<Any>(presenter)))
            }
            // Every subscription's disposable goes to the presenter, which owns their disposal
            // rather than this fragment.
            tripSelectionSubject.subscribe(OfferPositionDisplayConsumer<Any>(presenter), DisplayErrorConsumer<Any>(presenter)).run {
                addDisposable(this)
            }
            offerSelectionSubject.subscribe(OfferPositionConsumer<Any>(presenter), PositionErrorConsumer<Any>(presenter)).run {
                addDisposable(this)
            }
            positionSubject.subscribe(AcceptedCountConsumer<Any>(presenter), CountErrorConsumer<Any>(presenter)).run {
                addDisposable(this)
            }
        }
    }

    override fun showProgress() {
        loadingProgressBar.setVisible()
    }

    override fun hideProgress() {
        loadingProgressBar.setGone()
        swipeRefreshLayout.isRefreshing = false
    }

    // The bottom sheet receives the arrival estimate and the trip only through its arguments,
    // under these two keys.
    override fun showEstimatedArrival(estimatedArrivalTimeResponse: EstimatedArrivalTimeResponse, trip: Trip) {
        val tooEarlyBottomSheet = TooEarlyBottomSheet()
        val args = Bundle()
        args.run {
            putSerializable("ESTIMATE_ARRIVAL_TIME", estimatedArrivalTimeResponse)
            putSerializable("TRIP", trip)
        }
        tooEarlyBottomSheet.arguments = args
        showDialog(tooEarlyBottomSheet)
    }

    // Nothing is scrolled: the position is recorded so that showRejectDialog picks that row, and
    // the dialog opens with BEFORE_TRIP_START_DROP.
    override fun scrollToPosition(position: Int) {
        selectedPosition = position
        presenter.view?.showRejectDialog(RejectActionType.BEFORE_TRIP_START_DROP)
    }

    override fun updateItems(newItems: List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>>) {
        offerList.setVisible()
        adapter.updateDataSet(newItems)
    }

    override fun showRejectDialog(actionType: RejectActionType) {
        // If the row at selectedPosition is not an AcceptedOfferItem, the cast yields null and no
        // dialog is shown.
        val acceptedOfferItem = adapter.getItem(selectedPosition) as? AcceptedOfferItem
        acceptedOfferItem?.run {
            val tripId = offer.firstTrip.tripId
            val cancelTripBottomSheet = CancelTripBottomSheet()
            cancelTripBottomSheet.withArgs(FragmentArgsWriter(tripId, actionType))
            // After a successful cancel, showOffer removes the row at selectedPosition, so that
            // index must still point at this offer.
            cancelTripBottomSheet.cancelTripListener = {
                presenter.view?.showOffer(offer)
            }
            showDialog(cancelTripBottomSheet)
        }
    }

    // Feeds the item-count subscription made in onViewCreated.
    override fun getOfferSelections() = adapter.itemCountChanges

    // Rejects the offer at selectedPosition: the loading consumer runs on subscribe, the complete
    // action runs after success or error, and the display consumer receives the rejected offer.
    fun rejectSelectedOffer() {
        val acceptedOfferItem = adapter.getItem(selectedPosition) as? AcceptedOfferItem
        acceptedOfferItem?.offer?.run {
            presenter.addDisposable(presenter.interactor.rejectOffer(this).applySchedulersSingle()
                    .doOnSubscribe(AcceptedLoadingConsumer<Any>(presenter))
                    .doAfterTerminate(AcceptedCompleteAction(presenter))
                    .subscribe(AcceptedOfferDisplayConsumer<Any>(presenter, this), AcceptedLoadErrorConsumer<Any>(presenter)))
        }
    }

    override fun showOfferDetail(offerAndPosition: ObjectAndPosition<Offer>, canStartTrip: Boolean, driver: Driver) {
        with(offerAndPosition) {
            // Stores the tapped trip and row so that a later cancel or reject acts on the same
            // item.
            tripTemp = data.firstTrip
            selectedPosition = position
            val offer = data
            val intent = Intent(requireContext(), TripDetailsAcceptedActivity::class.java).apply {
                putExtra("TripDetailsActivity.INTENT_OFFER_EXTRA", offer)
                putExtra("TripDetailsActivity.INTENT_DRIVER_EXTRA", driver)
                putExtra("TripDetailsActivity.INTENT_CAN_START_TRIP_EXTRA", canStartTrip)
            }
            // Started from offersFragment, so the result with request code 200 goes to the parent
            // fragment, not this one.
            offersFragment.startActivityForResult(intent, 200)
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
        }
    }

    override fun showOffer(offer: Offer) {
        // Removes by index, not by offer; if the list changed after selection, a different row
        // would be removed.
        adapter.removeItem(selectedPosition)
        showSnackbarWithText(swipeRefreshLayout, getString(R.string.trip_cancelled, offer.firstTrip.displayTripId))
        adapter.notifyDataSetChanged()
    }

    override fun clearOffers() {
        showSnackbarWithResId(swipeRefreshLayout, R.string.error_try_again)
    }

    // The count is handed straight to the empty-state view; it may be null.
    override fun setSelectedTab(offersCount: Int?) {
        noOfferView.setupViewFreelancer(offersCount)
    }

    override fun startNewTrip() {
        offersFragment.startActivityForResult(NewTripActivity.createIntent(requireContext()), 200)
    }

    // Clears the rows and hides the list; updateItems makes the list visible again when new items
    // arrive.
    override fun showLoading() {
        adapter.clear()
        offerList.setGone()
    }

    override fun showOffersEmpty() {
        // Retry reloads through loadAvailableOffers, while showRefreshed retries through
        // refreshAcceptedOffers.
        showSnackbarWithAction(this, swipeRefreshLayout, R.string.error_try_again, 0, null, { presenter.loadAvailableOffers() }, 12, null)
    }

    override fun showRefreshed() {
        showSnackbarWithAction(this, swipeRefreshLayout, R.string.error_try_again, 0, null, { presenter.refreshAcceptedOffers() }, 12, null)
    }

    override fun showTripDetails(offerAndPosition: ObjectAndPosition<Trip>) {
        tripTemp = offerAndPosition.data
        selectedPosition = offerAndPosition.position
        // Nothing happens unless the Play services check passes; otherwise neither analytics is
        // logged nor the current trip fetched.
        if (checkPlayServices(requireActivity())) {
            retrieveLastLocation({ location ->
                val selectedTrip = tripTemp
                // tripTemp is read when the location callback runs, so it holds whatever the
                // latest showTripDetails call stored.
                presenter.tripAnalyticsManager.logStartOrResumeTrip(selectedTrip, "offers")
                presenter.addDisposable(presenter.interactor.tripRepository.getCurrentTrip().applySchedulersSingle()
                        .subscribe(TripArrivalConsumer<Any>(presenter, selectedTrip, location), AcceptedTripsErrorHandler<Any>(presenter, selectedTrip, location)))
            }, tripTemp)
        }
    }
    override fun hideLoading() {}
}
