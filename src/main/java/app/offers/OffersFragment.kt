/*
 * Hosts the trips screen as a tab pager holding up to three child tabs (available, accepted and
 * completed), each one added only when its feature flag is on. It also forwards results from trip
 * screens to those tabs. onCreate builds the presenter from the app component. onViewCreated then
 * makes this fragment the presenter's view and, through it, adds one tab per enabled flag before
 * clearSelection attaches the adapter to the pager. showEmptyState, showRetry and hideLoading each
 * add a tab. onLoadOffers and showLoading only forward to the optional listener.
 */
package app.offers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.obbefen.OfferView
import app.delivery.util.ifAdded
import app.delivery.util.withArgs
import app.location2.BaseFragment
import app.offers.accepted.AcceptedOffersFragment
import app.offers.accepted.DriverBundleAction
import app.offers.available.AvailableOffersArguments
import app.offers.available.AvailableOffersFragment
import app.ui.bottomsheet.FragmentTabAdapter
import app.util.inflateView
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.Driver
import com.miroro.sparkdriver.data.model.TripStatus
import com.miroro.sparkdriver.data.model.offer.Offer
import com.miroro.sparkdriver.features.offers.completed.CompletedTripsFragment
import com.miroro.sparkdriver.ui.SparkDriverApplication
import kotlinx.android.synthetic.main.fragment_offers.*

class OffersFragment : BaseFragment(), OffersView {
    // Assigned in onCreate; reading it earlier throws.
    lateinit var presenter: OffersPresenter
    // When null, onLoadOffers and showLoading do nothing.
    var listener: OfferView? = null

    // Read on first use; a missing driver argument makes the non-null cast throw at that point.
    private val driver: Driver by lazy {
        arguments?.getSerializable(KEY_DRIVER) as Driver
    }

    private val isOriginFromPush: Boolean by lazy {
        arguments?.getBoolean(KEY_IS_ORIGIN_FROM_PUSH) ?: false
    }

    private val pagerAdapter: FragmentTabAdapter by lazy {
        FragmentTabAdapter(childFragmentManager)
    }

    // The tabs are lazy, so each child is created once per fragment instance, and the same
    // instance that is added to the adapter also receives the result actions.
    private val offersTab: AvailableOffersFragment by lazy {
        AvailableOffersFragment().withArgs(AvailableOffersArguments(driver, isOriginFromPush))
    }

    private val acceptedTab: AcceptedOffersFragment by lazy {
        AcceptedOffersFragment().withArgs(DriverBundleAction(driver))
    }

    // Passes the driver under a literal key instead of through withArgs like the other two tabs.
    private val completedTab: CompletedTripsFragment by lazy {
        CompletedTripsFragment().apply {
            arguments = Bundle().apply {
                putSerializable("CompletedTripsFragment.DRIVER", driver)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.setTitle(R.string.menu_trips_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appComponent = SparkDriverApplication.getInstance().appComponent as app.di2.AppComponent

        // These inherited managers are assigned here, before any view exists.
        mapManager = appComponent.mapIntentLauncher
        mapAnalyticsManager = appComponent.mapErrorAnalytics
        uiAnalyticsManager = appComponent.uiAnalyticsManager

        presenter = OffersPresenter(
            appComponent.featureFlagProvider.get(),
            OffersInteractor(
                appComponent.driverUseCase(),
                appComponent.settingsRepository
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no container this returns null, so no view is created and onViewCreated does not
        // run.
        return container?.inflateView(R.layout.fragment_offers)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val interactor = presenter.offersInteractor
        // When both checks pass, showLoading(true) reaches the listener as setOfferEnabled2(true);
        // otherwise onLoadOffers asks the listener to show loading.
        if (interactor.settingsRepository.isGardaViaDriverVisible() && driver.isPrimaryCapabilityEnabled()) {
            presenter.value?.showLoading(true)
        } else {
            presenter.value?.onLoadOffers()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before the flag checks, since each one calls through presenter.value.
        presenter.value = this

        // The order of these checks sets the tab order, and a disabled flag shifts later tabs
        // down: with only accepted and completed enabled, accepted sits at index 0.
        if (presenter.featureFlagProvider.isOffersAvailableEnabled)
            presenter.value?.showEmptyState()
        if (presenter.featureFlagProvider.isOffersAcceptedEnabled)
            presenter.value?.showRetry()
        if (presenter.featureFlagProvider.isOffersCompletedEnabled)
            presenter.value?.hideLoading()

        // Runs after the tabs are added, so the adapter already holds them when it is attached to
        // the pager.
        presenter.value?.clearSelection()
    }

    override fun onLoadOffers() = listener?.showLoading()

    override fun hideLoading() {
        pagerAdapter.addFragment(completedTab, getString(R.string.tab_trips_completed))
    }

    override fun showLoading(isRefreshing: Boolean) = listener?.setOfferEnabled2(isRefreshing)

    override fun showRetry() {
        pagerAdapter.addFragment(acceptedTab, getString(R.string.tab_trips_accepted))
    }

    override fun showEmptyState() {
        pagerAdapter.addFragment(offersTab, getString(R.string.tab_trips_offer))
    }

    override fun clearSelection() {

        offersViewpager.adapter = pagerAdapter
        offersTabs.setupWithViewPager(offersViewpager)

        offersViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Switching pages dismisses the snackbar of every child BaseFragment, not only the one
            // that was left.
            override fun onPageSelected(position: Int) {
                childFragmentManager.fragments.forEach({ fragment ->
                    run {
                        if (fragment is BaseFragment) {
                            fragment.dismissSnackbar()
                        }
                    }
                })
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // getInt returns 0 when "tab" is absent, so the first tab is selected by default, and an
        // index beyond the tab count finds no tab and changes nothing.
        arguments?.let { bundle ->
            bundle.getInt("tab").let { integer ->
                offersTabs.getTabAt(integer)?.let { tabTrip ->
                    if (!tabTrip.isSelected) {
                        tabTrip.select()
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The returned data may carry an offer, a trip status name, both or neither, and each is
        // handled on its own.
        if (requestCode == 200 || resultCode == Activity.RESULT_OK) {
            val offer = data?.getSerializableExtra("TripDetailsActivity.INTENT_OFFER_EXTRA") as Offer?
            offer?.let {
                // A returned offer refreshes the available tab and is handed to the accepted tab.
                offersTab.ifAdded(RefreshPresenterAction.INSTANCE)
                acceptedTab.ifAdded(OfferAcceptAction(it))
            }
            val phaseString = data?.getSerializableExtra("NewTripActivity.INTENT_TRIP_STATUS") as String?
            phaseString?.let {
                val status = TripStatus.fromName(it)
                // Status with ordinal 19 reloads both the accepted and the completed tab
                when (status.ordinal) {
                    19 -> {
                        acceptedTab.ifAdded(ReloadTripsAction.INSTANCE)
                        completedTab.ifAdded(RefreshCompletedTripsAction.INSTANCE)
                    }
                    else -> acceptedTab.ifAdded(UpdateTripStatusAction(status))
                }
            }
        } else
            super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Whatever creates this fragment must build its arguments with these same strings for the
         * lazy lookups above to find them.
         */
        private val KEY_DRIVER = "OffersFragment.DRIVER"
        private val KEY_IS_ORIGIN_FROM_PUSH = "OffersFragment.IS_ORIGIN_FRM_PUSH"
    }
}
