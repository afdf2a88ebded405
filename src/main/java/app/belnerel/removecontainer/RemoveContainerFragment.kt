/*
 * Shows the containers (order lines) of one trip stop and lets the driver remove them. onAttach
 * builds the presenter from the application component. onViewCreated sets up the list and
 * pull-to-refresh, then either loads the trip or re-applies the saved one. onOrderLineRemoved
 * opens a confirmation sheet with this fragment as its listener. onContainerRemoved checks
 * connectivity and the order line id, then sends the removal request through the presenter's trip
 * repository. The presenter drives the view callbacks for loading state, titles and list contents.
 */
package app.belnerel.removecontainer

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.belnerel.trip.TripStepFragment
import belnerel.scan.containers.ContainerListItem
import app.delivery.util.showSnackbarWithColor
import app.delivery.util.withArgs
import app.util.applySchedulersSingle
import app.util.getTagName
import app.util.inflateView
import app.util.logInfo
import app.util.setGone
import app.util.setVisible
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.ui.SparkDriverApplication
import com.miroro.swift.belnerel.model.RemoveContainerRequest
import com.miroro.swift.belnerel.trips.removeContainer.RemoveContainerPresenter
import kotlinx.android.synthetic.main.belnerel_remove_container.*

class RemoveContainerFragment : TripStepFragment(), RemoveContainerView, RemoveContainerSheet.Listener {

    // The sheet opened most recently; each call to onOrderLineRemoved replaces it with a new
    // instance.
    private var dialog: RemoveContainerSheet? = null

    // Assigned in onAttach, so it is set before onViewCreated and onSaveInstanceState read it.
    lateinit var presenter: RemoveContainerPresenter

    // Created empty in onViewCreated; showOrderLines replaces its whole data set.
    lateinit var adapter: eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>>

    override fun showTitle(contNumber: Int) {
        totalScannedContainerNumberView.text = contNumber.toString()
    }

    override fun showOrderLines(orderLineList: List<ContainerListItem>) {
        adapter.updateDataSet(orderLineList)
    }

    override fun onRemoveFinished() {
        // The progress bar that showLoading makes visible is hidden here; hideLoading only stops
        // the swipe-refresh indicator.
        loadingProgressBar.setGone()
    }

    override fun showLoading() {
        loadingProgressBar.setVisible()
    }

    override fun hideLoading() {
        swipeRefreshLayout.isRefreshing = false
    }


    override fun onOrderLineRemoved(orderLineId: String) {
        dialog = RemoveContainerSheet().withArgs(
                SheetArgs(
                        R.string.remove_container_text,
                        R.string.remove_container_instruction,
                        orderLineId
                )
        )

        dialog?.listener = this
        // The cast is needed because dialog is nullable, and it cannot fail since dialog was
        // assigned just above.
        showBottomSheetSafely(dialog as RemoveContainerSheet, null, null)
    }

    override fun showStopDetails(dropNumber: String, address: String) {
        stopNumberRemoveContainerView.text = getString(R.string.stop_number_heading, dropNumber)
        stopLocationRemoveContainerView.text = address
    }

    override fun goBack() {
        sortCenterActivity?.onBackPressed()
    }

    override fun setButtonsEnabled(isEnabled: Boolean) {
        swipeRefreshLayout.showSnackbarWithColor(getString(R.string.network_error), R.color.sw_dark_red)
    }

    override fun onAttach(context: Context) {
        // Dependencies are assigned before super.onAttach, which casts the context to
        // SortCenterActivity in TripStepFragment.
        with(SparkDriverApplication.instance.appComponent as app.di2.AppComponent) {
            mapManager = getMapIntentLauncher()
            mapAnalyticsManager = getMapErrorAnalytics()
            // The qualified receiver makes the assignment target the fragment rather than the with
            // block's receiver.
            this@RemoveContainerFragment.uiAnalyticsManager = getUiAnalyticsManager()
            presenter = RemoveContainerPresenter(
                    RemoveContainerDeps(
                            belnerelTripManager(),
                            belnerelEventTracker()
                    ),
                    networkStatusProvider.get()
            )
        }

        super.onAttach(context)
    }

    // Returns no view when container is null.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = container?.inflateView(R.layout.belnerel_remove_container)
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the presenter's current taskId under the argument key, so onViewCreated can
        // restore it after recreation.
        outState.putString(STOP_NUMBER, presenter.taskId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showBackArrow()
        setToolbarTitle(R.string.edit_container)
        adapter = eu.davidea.flexibleadapter.FlexibleAdapter(ArrayList<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<*>>(), null)

        containerRemoveListView.adapter = adapter
        containerRemoveListView.layoutManager = LinearLayoutManager(sortCenterActivity)

        with(swipeRefreshLayout) {
            setOnRefreshListener(RefreshListener(this@RemoveContainerFragment))
            setColorSchemeColors(*resources.getIntArray(R.array.swipe_refresh_colors))
        }

        // A missing argument gives null and an absent one gives the empty string. Either case only
        // logs, leaving the presenter unattached and nothing loaded.
        val stopNumber = arguments?.getString(STOP_NUMBER, "")
        if (stopNumber.isNullOrEmpty()) {
            logInfo(getTagName(this), "Pass all the necessary arguments to $this")
        } else {
            presenter.attachView(this, lifecycle)

            // The same argument is read again and cast; it is non-empty here because of the check
            // above.
            presenter.taskId = arguments?.getSerializable(STOP_NUMBER) as String

            // On recreation the saved id replaces the argument, and presenter.currentTrip is applied
            // again instead of calling loadCurrentTrip.
            if (savedInstanceState != null) {
                presenter.taskId = savedInstanceState.getSerializable(STOP_NUMBER) as String

                presenter.applyTrip(presenter.currentTrip)
            } else {
                presenter.loadCurrentTrip(false)
            }
        }
    }


    override fun onContainerRemoved(orderId: String?) {
        val isNetworkConnected = presenter.networkUtils.isOnline()

        if (!isNetworkConnected) {
            // When offline, setButtonsEnabled shows the network error snackbar and no request is
            // sent.
            presenter.view?.setButtonsEnabled(true)

            return
        }

        // This is a Boolean, not an order line. A null or unknown orderId returns silently.
        val order = presenter.currentTask.orderLines.any { it.id == orderId }

        if (!order) {
            return
        }

        presenter.currentTrip.let { trip ->
            val removingOrderLine = presenter.currentTask
                    .orderLines
                    .filter { it.id == orderId }[0]

            // The subscription is handed to the presenter. doOnSubscribe shows loading, doFinally
            // hides it on success or error, and each outcome also goes through the presenter's
            // success or error handler.
            presenter.addDisposable(
                    presenter.interactor
                            .tripRepository
                            .removeOrderLines(RemoveContainerRequest(listOf(removingOrderLine.id)))
                            .applySchedulersSingle()
                            .doOnSuccess(ContainerRemovedHandler<Any>(presenter.interactor, trip))
                            .doOnError(RemoveErrorLogger<Any>(presenter.interactor, trip))
                            .applySchedulersSingle()
                            .doOnSubscribe(ShowLoadingAction<Any>(presenter))
                            .doFinally(HideLoadingAction(presenter))
                            .subscribe(RemoveSuccessHandler<Any>(presenter), RemoveErrorHandler<Any>(presenter))
            )
        }
    }

    companion object {
        /**
         * One key serves both the fragment arguments and the saved instance state.
         */
        private const val STOP_NUMBER = "STOP_NUMBER"
    }
}
