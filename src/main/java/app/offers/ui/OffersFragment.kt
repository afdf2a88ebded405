/*
 * Hosts three tabs of trips for one driver in a view pager (available, accepted and completed) and
 * passes results from other screens on to them. The driver comes from the fragment arguments, and
 * without it no tabs are built and the child fields stay unset. Results for request code 200 are
 * unpacked in onActivityResult and forwarded as messages to the child fragments through ifAdded.
 * As the available tab's acceptance listener, it reloads the accepted offers when an acceptance
 * finishes and switches to the second tab when no offers remain.
 */
package app.offers.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.offers.accepted2.AcceptedOffersArgs
import app.offers.accepted2.AcceptedOffersFragment
import app.associate.offers.available.AssociateAvailableOffersFragment
import app.associate.offers.available.AvailableOffersDriverArgument
import associate.feature.offer.completed.CompletedTripsDriverArgument
import app.delivery.util.ifAdded
import app.delivery.util.withArgs
import app.di2.AppComponent
import app.location2.BaseFragment
import app.ui.bottomsheet.FragmentTabAdapter
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.associate.feature.offer.completed.AssociateCompletedTripsFragment
import com.miroro.sparkdriver.data.model.Driver
import com.miroro.sparkdriver.data.model.TripStatus
import com.miroro.sparkdriver.data.model.offer.Offer
import com.miroro.sparkdriver.ui.SparkDriverApplication
import kotlinx.android.synthetic.main.fragment_offers.*
import app.util.*

class OffersFragment : BaseFragment(), AssociateAvailableOffersFragment.OnAssociateOfferAcceptedListener {
    // This field and the two child fields below are assigned only in onViewCreated, after a driver
    // argument is found, so every later use depends on that having happened.
    private lateinit var availableOffersFragment: AssociateAvailableOffersFragment
    private lateinit var acceptedOffersFragment: AcceptedOffersFragment
    private lateinit var completedTripsFragment: AssociateCompletedTripsFragment
    private lateinit var offersPagerAdapter: FragmentTabAdapter
    // Set from the context in onAttach and used there to set the title.
    private lateinit var activity: androidx.appcompat.app.AppCompatActivity

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code is left to the superclass.
        if (requestCode != 200) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            // An offer in the result makes the available tab hide its refresh and gives the
            // accepted tab a TripReleasedMessage for that offer.
            val acceptedOffer = data.getSerializableExtra("TripDetailsActivity.INTENT_OFFER_EXTRA") as Offer?
            if (acceptedOffer != null) {
                availableOffersFragment.ifAdded(HideOffersRefresh.INSTANCE)
                acceptedOffersFragment.ifAdded(TripReleasedMessage(acceptedOffer))
            }
            val tripStatusName = data.getSerializableExtra("NewTripActivity.INTENT_TRIP_STATUS") as String?
            if (tripStatusName != null) {
                // A status whose ordinal is 19 refreshes the accepted count and reloads the
                // completed trips, and any other status is sent to the accepted tab as an
                // UpdateTripStatus.
                val tripStatus = TripStatus.fromName(tripStatusName)
                if (tripStatus.ordinal != 19) {
                    acceptedOffersFragment.ifAdded(UpdateTripStatus(tripStatus))
                } else {
                    acceptedOffersFragment.ifAdded(RefreshOffersCount.INSTANCE)
                    completedTripsFragment.ifAdded(ReloadCompletedTrips.INSTANCE)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        // The dependencies are assigned before super.onAttach runs.
        val component = SparkDriverApplication.instance.appComponent as AppComponent
        mapManager = component.mapIntentLauncher
        mapAnalyticsManager = component.mapErrorAnalytics
        uiAnalyticsManager = component.uiAnalyticsManager
        super.onAttach(context)
        // The host must be an AppCompatActivity, because any other context makes this cast throw a
        // ClassCastException.
        activity = context as androidx.appcompat.app.AppCompatActivity
        activity.setTitle(R.string.menu_trips_title)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return container?.let { it.inflateView(R.layout.fragment_offers) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument, or one that is not a Driver, logs a message and returns early, so no
        // tabs are built.
        val driver = arguments?.getSerializable(ARG_OFFERS_DRIVER) as? Driver
        if (driver == null) {
            logInfo(getTagName(this), "Pass all the necessary arguments to $this")
            return
        }

        val assocAvailableOffersFragment = AssociateAvailableOffersFragment()
        assocAvailableOffersFragment.withArgs(AvailableOffersDriverArgument(driver))
        availableOffersFragment = assocAvailableOffersFragment

        val acceptedOffersFragment = AcceptedOffersFragment()
        acceptedOffersFragment.withArgs(AcceptedOffersArgs(driver))
        this.acceptedOffersFragment = acceptedOffersFragment

        val completedTripsFragment = AssociateCompletedTripsFragment()
        completedTripsFragment.withArgs(CompletedTripsDriverArgument(driver))
        this.completedTripsFragment = completedTripsFragment

        // The order in which tabs are added sets the indices that selectTab uses: 0 is available,
        // 1 is accepted and 2 is completed.
        offersPagerAdapter = FragmentTabAdapter(childFragmentManager)
        offersPagerAdapter.addFragment(availableOffersFragment, getString(R.string.tab_trips_available))
        offersPagerAdapter.addFragment(this.acceptedOffersFragment, getString(R.string.tab_trips_claimed))
        offersPagerAdapter.addFragment(this.completedTripsFragment, getString(R.string.tab_trips_completed))
        offersViewpager.adapter = offersPagerAdapter
        offersTabs.setupWithViewPager(offersViewpager)

        // If the arguments have no tab key, getInt returns 0 and the first tab is chosen.
        arguments?.let {
            selectTab(it.getInt(TAB_PARAMETER))
        }
    }

    private fun selectTab(index: Int) {
        // An index with no tab gives null and nothing happens, and a tab that is already selected
        // is not selected again.
        offersTabs.getTabAt(index)?.run {
            if (!isSelected) select()
        }
    }

    override fun onAcceptanceFinished() {
        // Reloads the accepted offers through the child fragment's presenter once an acceptance
        // completes.
        acceptedOffersFragment.ifAdded {
            it.presenter.loadAcceptedOffers()
        }
    }

    override fun onNoOffersRemaining() {
        /* Otherwise Claimed */
        selectTab(1)
    }

    companion object {
        /**
         * Key under which onViewCreated reads the Driver; TAB_PARAMETER holds the index of the
         * starting tab.
         */
        private const val ARG_OFFERS_DRIVER: String = "OffersFragment.DRIVER"
        private const val TAB_PARAMETER = "tab"
    }
}
