/*
 * Shows a driver's available offers in a swipe-to-refresh list and handles opening, accepting and
 * losing them. onAttach builds the presenter from the app component and binds the parent fragment
 * as listener. onViewCreated then sets up the list, registers a local broadcast receiver that
 * reloads offers, and subscribes the presenter's count, accept and open streams. It also either
 * hides everything for a deactivated driver or loads offers, and finally attaches the presenter.
 * Row removals all use offerPosition, which acceptOffer and openOffer overwrite, so each removal
 * targets the most recently chosen row.
 */
package app.associate.offers.available

import android.app.Activity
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
import app.di2.AppComponent
import app.location2.OptionalFragment
import app.offer.items.OfferItemAnimator
import app.offers.OfferErrorBottomSheet
import app.offers.type.OfferType
import app.ui.expressdelivery.ExpressDeliveryBottomSheet
import app.delivery.util.overridePendingTransition
import app.delivery.util.showSnackbarWithResId
import app.util.changeVisibility
import app.util.getTagName
import app.util.inflateView
import app.util.logInfo
import app.util.setGone
import app.util.setVisible
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.associate.feature.offer.available.AssociateAvailableOffersPresenter
import com.miroro.sparkdriver.associate.feature.trips.tripDetails.available.TripDetailsAvailableActivity
import com.miroro.sparkdriver.data.model.Driver
import com.miroro.sparkdriver.data.model.offer.AvailableOffer
import com.miroro.sparkdriver.features.offers.OfferAdapter
import com.miroro.sparkdriver.ui.SparkDriverApplication
import kotlinx.android.synthetic.main.fragment_offer_list.*

class AssociateAvailableOffersFragment : OptionalFragment(), AvailableOffersView {

  // Lazy because viewLifecycleOwner only exists once a view is created; the first access is in
  // onViewCreated. The same instance is kept across later views of this fragment.
  private val adapter: OfferAdapter by lazy {
    OfferAdapter(lifecycle = viewLifecycleOwner.lifecycle, stableIds = true)
  }

  // Assigned in onAttach, so it is set before onViewCreated reads it.
  lateinit var presenter: AssociateAvailableOffersPresenter

  // This stores the row index of the last offer opened or accepted. showOfferTaken, showOfferAccepted
  // and onActivityResult remove the row at this index.
  private var offerPosition = 0

  private lateinit var associateOfferAcceptedListener: OnAssociateOfferAcceptedListener

  interface OnAssociateOfferAcceptedListener {
    fun onNoOffersRemaining()
    fun onAcceptanceFinished()
  }

  // Reacts only to the two actions added to the filter in onViewCreated; any other action is
  // ignored and nothing reloads.
  private val offerUpdateReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      when (intent.action) {
        "NotificationType.NOTIFICATION_NEW_OFFERS_EVENT", "NotificationType.NOTIFICATION_REFRESH_OFFERS_EVENT" -> presenter.loadAvailableOffers(false)
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Returns null when there is no container, leaving the fragment without a view.
    return container?.inflateView(R.layout.fragment_offer_list)
  }

  override fun onDestroyView() {
    // Detaching the adapter lets the RecyclerView unregister from it, since the lazily held
    // adapter outlives this view.
    offerList.adapter = null

    LocalBroadcastManager.getInstance(requireContext())
      .unregisterReceiver(offerUpdateReceiver)
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    offerList.layoutManager = LinearLayoutManager(context)
    offerList.itemAnimator = OfferItemAnimator()
    (offerList.itemAnimator as OfferItemAnimator).animationDuration = 400L
    offerList.setHasFixedSize(true)
    adapter.setHasStableIds(true)
    adapter.setAnimateChangesWithDiffUtil(true)
    adapter.isAutoScrollOnExpand = true
    offerList.adapter = adapter

    noOfferView.setOfferType(OfferType.AVAILABLE)

    swipeRefreshLayout.apply {
      setOnRefreshListener(AvailableOffersRefreshListener(this@AssociateAvailableOffersFragment))
      setColorSchemeColors(*resources.getIntArray(R.array.swipe_refresh_colors))
    }

    val intentFilter =
      IntentFilter("NotificationType.NOTIFICATION_NEW_OFFERS_EVENT").apply {
        addAction("NotificationType.NOTIFICATION_REFRESH_OFFERS_EVENT")
      }
    // Registered per view and paired with the unregister in onDestroyView, so each view creation
    // adds exactly one registration.
    LocalBroadcastManager.getInstance(requireContext())
      .registerReceiver(
        offerUpdateReceiver,
        intentFilter
      )

    // Without a Driver argument only a log line is written; no streams are subscribed and no
    // offers load, though the presenter is still attached.
    if (arguments?.getSerializable("AvailableOffersFragment.DRIVER") is Driver) {
      presenter.apply {
        driver = arguments?.getSerializable("AvailableOffersFragment.DRIVER") as Driver
        // The ?. chain skips the count subscription when the presenter has no view. Otherwise the
        // adapter's itemCountChanges from observeCount feed the count consumer.
        this.view?.observeCount()
            ?.subscribe(
                AvailableOffersCountConsumer<Any>(this),
                AvailableOffersRetryErrorConsumer<Any>(this)
            )?.let { addDisposable(it) }
        acceptOfferSubject
            .subscribe(
                AvailableOffersResultConsumer<Any>(this),
                AvailableOffersLoadErrorConsumer<Any>(this)
            ).let { addDisposable(it) }
        openOfferSubject
            .subscribe(
                AvailableOffersSelectConsumer<Any>(this),
                AvailableOffersOfferErrorConsumer<Any>(this)
            ).let { addDisposable(it) }
        this.view?.showDriver(driver)
        // A deactivated driver gets no offer load: the list is cleared and hidden, and both the
        // progress bar and the swipe indicator are turned off.
        if (driver.isDeactivated) {
          this.view?.hideOffers()
          this.view?.setRefreshing(false)
          this.view?.hideLoading()
        } else {
          loadAvailableOffers(false)
        }
      }
    } else {
      logInfo(getTagName(this), "Pass all the necessary arguments to $this")
    }

    // Runs after the subscriptions above and is tied to the view lifecycle, not the fragment's.
    presenter.attach(this, viewLifecycleOwner.lifecycle)
  }

  override fun observeCount(): io.reactivex.subjects.Subject<Int> {
    return adapter.itemCountChanges
  }

  override fun acceptOffer(offerAndPosition: Pair<Int, AvailableOffer>) {
    // For example, accepting the offer in row 2 stores 2, and the later success or taken callback
    // removes row 2. A second accept or open before that callback overwrites the index.
    offerPosition = offerAndPosition.first
    presenter.acceptOffer(offerAndPosition.second)
  }

  override fun openOffer(offerAndPosition: Pair<Int, AvailableOffer>, driver: Driver) {
    offerPosition = offerAndPosition.first
    // 567 is the request code checked in onActivityResult
    startActivityForResult(with(Intent(requireContext(), TripDetailsAvailableActivity::class.java)) {
      // The result intent is expected to carry an offer back under this same key, which
      // onActivityResult reads.
      putExtra("TripDetailsActivity.INTENT_OFFER_EXTRA", offerAndPosition.second)
      putExtra("TripDetailsActivity.INTENT_DRIVER_EXTRA", driver)
    }, 567)
    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
  }

  override fun showDriver(driver: Driver) {
    deactivatedUserView.setupView(driver)
  }

  override fun showItems(listItems: List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>>) {
    // Made visible again because hideOffers sets the list to gone.
    offerList.setVisible()
    adapter.setItems(listItems, true)
  }

  override fun showOfferTaken() {
    adapter.onItemRemoved(offerPosition)
    swipeRefreshLayout.showSnackbarWithResId(R.string.offer_has_already_been_taken)
  }

  override fun updateCount(count: Int?) {
    noOfferView.setupViewAssociate(count)
  }

  override fun showExpressDeliverySheet() {
    showBottomSheetSafely(ExpressDeliveryBottomSheet(), null, null)
  }

  override fun setRefreshing(refreshing: Boolean) {
    // Drives the standalone progress bar only; the swipe indicator is stopped separately by
    // hideLoading.
    loadingProgressBar.changeVisibility(refreshing)
  }

  override fun showOfferAccepted() {
    adapter.onItemRemoved(offerPosition)
    swipeRefreshLayout.showSnackbarWithResId(R.string.offer_acceptance_success_associate)
    // Checked after the removal: if the accepted offer was the only row, itemCount is 0 and the
    // parent hears onNoOffersRemaining. It hears onAcceptanceFinished in every case.
    if (adapter.itemCount == 0)
      associateOfferAcceptedListener.onNoOffersRemaining()
    associateOfferAcceptedListener.onAcceptanceFinished()
  }

  override fun hideOffers() {
    adapter.clearItems()
    offerList.setGone()
  }

  override fun showOfferExpired() {
    showBottomSheetSafely(OfferErrorBottomSheet().apply {
      errorDescriptionId = R.string.offer_expired_bottom_sheet_description
    }, null, null)
  }

  override fun hideLoading() {
    swipeRefreshLayout.isRefreshing = false
  }

  override fun showAcceptError(messageId: Int) {
    showSnackbarWithAction(this, swipeRefreshLayout, messageId, 0, null, {
      // The snackbar action retries with the presenter's current availableOffer rather than a
      // captured offer.
      presenter.acceptOffer(presenter.availableOffer)
    }, 12, null)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Only an OK result from the details screen removes the row; a cancelled return leaves the
    // list as it was. The accepted prompt additionally needs the returned extra to be an
    // AvailableOffer.
    if (requestCode == 567 && resultCode == Activity.RESULT_OK) {
      adapter.onItemRemoved(offerPosition)
      data?.getSerializableExtra("TripDetailsActivity.INTENT_OFFER_EXTRA")?.let {
        if (it is AvailableOffer) {
          presenter.showAcceptedOfferPrompt(it)
        }
      }
    }
  }

  override fun onAttach(context: Context) {
    (SparkDriverApplication.getInstance().appComponent as AppComponent).let {
      mapManager = it.mapIntentLauncher
      mapAnalyticsManager = it.mapErrorAnalytics
      uiAnalyticsManager = it.uiAnalyticsManager
      presenter = AssociateAvailableOffersPresenter(
          it.availableOffersInteractor(),
          it.tripAnalyticsManager()
      )
      super.onAttach(context)
      // The parent fragment must implement OnAssociateOfferAcceptedListener. Attaching anywhere
      // else fails here with a RuntimeException, before showOfferAccepted can reach the lateinit
      // listener.
      if (parentFragment is OnAssociateOfferAcceptedListener) {
        associateOfferAcceptedListener = parentFragment as OnAssociateOfferAcceptedListener
      } else {
        throw RuntimeException(context.toString() + " must implement OnOfferAcceptedListener")
      }
    }
  }
}
