/*
 * Shows the available offers list for one driver and routes the driver's choices to an
 * AvailableOffersPresenter, which calls back through the AvailableOffersView methods. The
 * presenter is built in onAttach, then onViewCreated attaches this view, sets the driver from the
 * arguments and registers a local broadcast receiver. onResume loads offers only after all of that
 * is in place. The shared selectedPosition records the row the driver last acted on, and the
 * accept, reject, taken, expired and details-result callbacks act on that row.
 */
package app.offers.available

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.delivery.util.overridePendingTransition
import app.delivery.util.showSnackbarWithResId
import app.delivery.util.showSnackbarWithText
import app.location2.OptionalFragment
import app.offers.OfferErrorBottomSheet
import app.offer.items.AvailableOfferItemList
import app.offer.items.OfferItemAnimator
import app.offers.type.OfferType
import app.ui.expressdelivery.ExpressDeliveryBottomSheet
import app.util.inflateView
import app.util.setGone
import app.util.setVisible
import com.google.android.material.snackbar.Snackbar
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.Driver
import com.miroro.sparkdriver.data.model.ObjectAndPosition
import com.miroro.sparkdriver.data.model.offer.AvailableOffer
import com.miroro.sparkdriver.data.model.trip.Trip
import com.miroro.sparkdriver.features.offers.OfferAdapter
import com.miroro.sparkdriver.features.offers.available.AvailableOffersPresenter
import com.miroro.sparkdriver.features.trips.tripDetails.available.TripDetailsAvailableActivity
import com.miroro.sparkdriver.ui.SparkDriverApplication
import com.miroro.sparkdriver.ui.view.GardaViaView
import kotlinx.android.synthetic.main.fragment_offer_list.*

class AvailableOffersFragment : OptionalFragment(), AvailableOffersView {

    // Assigned in onAttach; reading it before then throws UninitializedPropertyAccessException.
    lateinit var presenter: AvailableOffersPresenter
    // Adapter position written by onOfferSelected and showOfferDetails. Starts at 0, so a callback
    // that comes before any selection targets the first row.
    private var selectedPosition: Int = 0

    // Holds only the most recent reject dialog, since each reject request replaces it.
    private var dialog: AlertDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the application's component is not an
        // app.di2.AppComponent.
        val appComponent = SparkDriverApplication.getInstance().appComponent as app.di2.AppComponent
        mapManager = appComponent.mapIntentLauncher
        mapAnalyticsManager = appComponent.mapErrorAnalytics
        uiAnalyticsManager = appComponent.uiAnalyticsManager
        // A new presenter is created on every attach, so the state it holds does not survive a
        // detach and reattach.
        presenter = AvailableOffersPresenter(appComponent.availableOffersInteractor(),
            appComponent.tripAnalyticsManager())
    }

    // Bound to the fragment's lifecycle, since the lazy adapter outlives each view.
    private val offerAdapter by lazy {
        OfferAdapter(lifecycle = lifecycle)
    }

    // Page changes are reported as changes to the adapter's item count.
    override fun getPageChanges()
        = offerAdapter.itemCountChanges

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // With no container, nothing is inflated and null is returned.
        return container?.inflateView(R.layout.fragment_offer_list)
    }

    override fun onDestroyView() {
        // The lazy adapter outlives the view. Clearing it here lets the destroyed RecyclerView
        // release its adapter observer.
        offerList.adapter = null
        // Pairs with the registration in onViewCreated, so each view has exactly one registered
        // receiver.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(offerReceiver)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        presenter.run {
            // view is nullable, so nothing is shown if the presenter has no attached view.
            view?.showDriver(driver)
            // A deactivated driver gets no offer load; hideOffers empties and hides the list
            // instead.
            if (driver.isDeactivated) {
                setLoading(false)
                view?.hideOffers()
            } else
                loadAvailableOffers(true, false)
        }
    }

    // The RecyclerView and refresh setup must come before attachView, because the presenter can
    // call showOffers on this view.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        offerList.layoutManager = LinearLayoutManager(context)
        // Item add, remove and change animations take 400 ms.
        offerList.itemAnimator = OfferItemAnimator().also { it.animationDuration = 400L }
        offerAdapter.isEmptyViewEnabled = true
        offerList.adapter = offerAdapter
        noOfferView.setOfferType(OfferType.AVAILABLE)
        swipeRefreshLayout.setOnRefreshListener(OffersRefreshListener(this))
        swipeRefreshLayout.setColorSchemeColors(
            *resources.getIntArray(R.array.swipe_refresh_colors))
        // These action strings must exactly match those checked in offerReceiver. An action
        // matched here but not there is received and then ignored.
        val offerIntentFilter = IntentFilter("NotificationType.NOTIFICATION_NEW_OFFERS_EVENT")
        with(offerIntentFilter) {
            addAction("NotificationType.NOTIFICATION_REFRESH_OFFERS_EVENT")
        }
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(offerReceiver, offerIntentFilter)
        // Throws if the argument is missing or is not a Driver, because the cast targets a
        // non-null type.
        val currentDriver = arguments?.getSerializable("AvailableOffersFragment.DRIVER") as Driver
        // Defaults to false when there are no arguments.
        val fromPush = arguments?.getBoolean("OffersFragment.IS_ORIGIN_FRM_PUSH") ?: false
        presenter.run {
            // Binding to the view's lifecycle ends the presenter's view binding when the view is
            // destroyed, not when the fragment is. The driver is set before subscribeToOfferEvents
            // and onResume read it.
            attachView(this@AvailableOffersFragment, viewLifecycleOwner.lifecycle)
            driver = currentDriver
            pendingEmptyStateUpdate = fromPush
            subscribeToOfferEvents()
        }
    }

    // Created with the fragment, so the instance unregistered in onDestroyView is the same one
    // registered in onViewCreated.
    private val offerReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A new-offers event reloads with the first flag true, as onResume does. A refresh
            // event passes false.
            when (intent.action) {
                "NotificationType.NOTIFICATION_NEW_OFFERS_EVENT" ->
                    presenter.loadAvailableOffers(true, false)
                "NotificationType.NOTIFICATION_REFRESH_OFFERS_EVENT" ->
                    presenter.loadAvailableOffers(false, false)
            }
        }
    }

    override fun showDriver(driver: Driver) {
        deactivatedUserView.setupView(driver)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 567 is the request code used in showOfferDetails. On success, the row at
        // selectedPosition is removed before the post-accept prompt.
        if (requestCode == 567 && resultCode == Activity.RESULT_OK) {
            offerAdapter.onItemRemoved(selectedPosition)
            data?.run {
                // Read with the same key showOfferDetails wrote. A missing value or one of another
                // type gives no prompt.
                val offer = getSerializableExtra("TripDetailsActivity.INTENT_OFFER_EXTRA")
                (offer as? AvailableOffer)?.run {
                    presenter.showPostAcceptPrompt(this)
                }
            }
        }
    }

    // Accepts the offer at once, or asks for confirmation before rejecting it.
    fun onOfferSelected(position: Int, accept: Boolean) {
        // Stored before branching so that later accept, reject, taken or expired callbacks update
        // this row.
        selectedPosition = position
        val item = offerAdapter.getItem(position)
        // Rows that are not offers are ignored.
        if (item is AvailableOfferItemList) {
            if (accept) {
                presenter.acceptOffer(item.offer)
            } else {
                val offer = item.offer
                // Kept so markOfferExpired can dismiss the prompt if the offer expires while it
                // is open.
                dialog = AlertDialog.Builder(requireContext()).apply {
                    setTitle(R.string.reject_offer)
                    setMessage(R.string.offer_no_longer_available)
                    setPositiveButton(R.string.action_confirm_delivery_later) { _, _ ->
                        presenter.rejectOffer(offer)
                    }
                    setNegativeButton(R.string.action_cancel_delivery_later) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    }
                }.create()
                dialog?.show()
            }
        }
    }

    override fun acceptOfferAt(position: Int) {
        onOfferSelected(position, true)
    }

    override fun rejectOfferAt(position: Int) {
        onOfferSelected(position, false)
    }

    override fun showExpressDeliverySheet() {
        showBottomSheetSafely(ExpressDeliveryBottomSheet(), null, null)
    }

    override fun showGoOnlinePrompt() {
        // The action clicks the GardaViaView in the host activity. Nothing happens if the activity
        // or the view is absent.
        showSnackbarWithText(this, swipeRefreshLayout, getString(R.string.spark_now_go_online_message), R.string.ok, null, {
            activity?.findViewById<GardaViaView>(R.id.gardaViaView)?.callOnClick()
        }, 8, null)
    }

    override fun onOfferRejected() {
        // Like showOfferAccepted, this removes the row stored in selectedPosition, not a row
        // looked up by offer.
        offerAdapter.onItemRemoved(selectedPosition)
        Snackbar.make(swipeRefreshLayout, R.string.offer_rejected_success, Snackbar.LENGTH_LONG).show()
        // Set after the row is removed, as in showOfferAccepted.
        presenter.interactor.settingsRepository.sharedPreferences.edit()
            .putBoolean("REFRESH_OFFER_NOTIFICATION", true).apply()
    }

    override fun showTabCount(count: Int?) {
        noOfferView.setupViewFreelancer(count)
    }

    override fun markOfferExpired(position: Int) {
        (offerAdapter.getItem(position) as? AvailableOfferItemList)?.run {
            // The offer is flagged and its row redrawn. Non-offer rows are skipped.
            offer.setExpired(true)
            offerAdapter.updateItem(position, this, null)
        }
        // Closes the reject prompt only when the expired row is the selected one. For example, if
        // row 3 expires while row 2's prompt is open, the prompt stays.
        if (position == selectedPosition) dialog?.dismiss()
    }

    override fun showNoOffersMessage() {
        swipeRefreshLayout.showSnackbarWithResId(R.string.no_offer_available)
    }

    override fun hideOffers(): Unit = with(offerList) {
        // Items are cleared before the list is hidden, so it shows no stale rows when made visible
        // again.
        offerAdapter.clear()
        setGone()
    }

    override fun showLoadError() {
        // The retry action reloads with the same flags as onResume.
        showSnackbarWithAction(this, swipeRefreshLayout, R.string.error_try_again, 0, null, {
            presenter.loadAvailableOffers(true, false)
        }, 12, null)
    }

    override fun showOfferAccepted(trip: Trip) {
        offerAdapter.onItemRemoved(selectedPosition)
        with(swipeRefreshLayout) {
            app.delivery.util.showSnackbarWithText(this,
                getString(R.string.offer_acceptance_success_freelance, trip.displayTripId))
        }
        // Raises the home-screen refresh flag as well as the offer-notification flag that
        // onOfferRejected also sets.
        presenter.interactor.settingsRepository.setRefreshHomeScreen(true)
        presenter.interactor.settingsRepository.sharedPreferences.edit()
            .putBoolean("REFRESH_OFFER_NOTIFICATION", true).apply()
    }

    override fun hideProgress() {
        loadingProgressBar.setGone()
        // Ends both indicators, including a pull-to-refresh spinner, while showProgress shows only
        // the bar.
        swipeRefreshLayout.isRefreshing = false
    }

    override fun showProgress() {
        loadingProgressBar.setVisible()
    }

    override fun showOffers(listItems: List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>>) = with(offerList) {
        // Made visible first, since hideOffers may have hidden it.
        setVisible()
        offerAdapter.setItems(listItems, true)
    }

    override fun onOfferTaken(availableOffer: AvailableOffer) {
        (offerAdapter.getItem(selectedPosition) as? AvailableOfferItemList)?.run {
            // The taken flag from the returned offer is copied onto the row's offer, and the row
            // is redrawn before the error sheet appears.
            offer.setTakenAlready(availableOffer.isTakenAlready())
            offerAdapter.updateItem(selectedPosition, this, null)
        }
        showBottomSheetSafely(OfferErrorBottomSheet().apply {
            errorDescriptionId = R.string.offer_taken_bottom_sheet_description
        }, null, null)
    }

    override fun onOfferExpired(availableOffer: AvailableOffer) {
        (offerAdapter.getItem(selectedPosition) as? AvailableOfferItemList)?.run {
            // Same flow as onOfferTaken, but it copies the expired flag.
            offer.setExpired(availableOffer.isExpired())
            offerAdapter.updateItem(selectedPosition, this, null)
        }
        showBottomSheetSafely(OfferErrorBottomSheet().apply {
            errorDescriptionId = R.string.offer_expired_bottom_sheet_description
        }, null, null)
    }

    override fun showAcceptError(messageId: Int) {
        showSnackbarWithAction(this, swipeRefreshLayout, messageId, 0, null, {
            // The retry uses the presenter's selectedOffer, not the row at selectedPosition.
            presenter.acceptOffer(presenter.selectedOffer)
        }, 12, null)
    }

    override fun showRejectError(messageId: Int) {
        showSnackbarWithAction(this, swipeRefreshLayout, messageId, 0, null, {
            presenter.rejectOffer(presenter.selectedOffer)
        }, 12, null)
    }

    override fun showOfferDetails(offerAndPosition: ObjectAndPosition<AvailableOffer>,
                                  driver: Driver) {
        // Recorded so that onActivityResult removes this row when the details screen returns
        // RESULT_OK.
        selectedPosition = offerAndPosition.position
        Intent(requireContext(), TripDetailsAvailableActivity::class.java).apply {
            putExtra("TripDetailsActivity.INTENT_OFFER_EXTRA", offerAndPosition.data)
            putExtra("TripDetailsActivity.INTENT_DRIVER_EXTRA", driver)
            // The result comes back to onActivityResult under request code 567.
            startActivityForResult(this, 567)
            // Applies a push-left slide to the transition into the details screen.
            overridePendingTransition(this@AvailableOffersFragment,
                R.anim.push_left_in, R.anim.push_left_out)
        }
    }
}
