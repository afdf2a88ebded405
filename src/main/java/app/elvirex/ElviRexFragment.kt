/*
 * A proof-of-delivery review screen. onAttach builds the presenter from the application's
 * AppComponent, and onViewCreated attaches it to the view lifecycle. It then subscribes to the
 * repository's current trip and copies the driver, trip and task from the fragment arguments into
 * the presenter. onDeliveryCompleted fills the review fields from a task. It also sets the
 * signature button to call back through presenter.view into onReturnDriver, which hands driver,
 * trip and task to notifyTripTask.
 */
package app.elvirex

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.di2.AppComponent
import app.support.DateUtils2
import app.trip.actions.BaseToolbarFragment
import app.util.applySchedulersSingle
import app.util.getTagName
import app.util.inflateView
import app.util.logInfo
import app.util.notifyTripTask
import app.util.setClickListenerWithDebounce
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.Driver
import com.miroro.sparkdriver.data.model.Task
import com.miroro.sparkdriver.data.model.trip.Trip
import com.miroro.sparkdriver.features.cspd.pod.ElviRexPresenter
import com.miroro.sparkdriver.ui.SparkDriverApplication
import kotlinx.android.synthetic.main.fragment_proof_of_delivery.*
import java.util.Date

class ElviRexFragment : BaseToolbarFragment(), ElviRexListener {
    private lateinit var presenter: ElviRexPresenter
    /**
     * podDate is turned into a Date as epoch milliseconds and shown as an ISO date. Hiding the
     * home button stops the user from leaving this review by the toolbar.
     */
    override fun onDeliveryCompleted(task: Task, podDate: Long) {
        this.setTitleRes(R.string.review_details)
        this.host?.hideHomeButton()
        orderId.text = task.orderId
        customerName.text = task.customerInfo?.normalizedFullName
        customerAddress.text = task.customerInfo?.fullAddress
        deliveryDate.text = DateUtils2.formatLocalDate(Date(podDate), DateUtils2.isoDateFormatter)
        businessName.text = getString(R.string.business_name_value)
        // A missing payment reference shows the "unknown" status text instead of being left blank.
        authorizationNo.text = task.billingInfo.paymentReferenceId ?: getString(R.string.unknown_status)
        // If priceInfo or rawTotal is null, the text is set to null and the field shows empty.
        orderTotal.text = task.priceInfo?.rawTotal?.toString()
        paymentMode.text = getString(R.string.pay_online)
        // The click goes through presenter.view, so nothing happens if no view is attached to the
        // presenter at that time.
        customerSignatureButton.setClickListenerWithDebounce {
            presenter.view?.onReturnDriver(
                presenter.driver,
                presenter.trip,
                presenter.task
            )

        }
    }

    override fun onReturnDriver(driver: Driver, trip: Trip, task: Task) {
        notifyTripTask(this.tripActivity, driver, trip, task)
    }

    override fun onReturnTask(trip: Trip, task: Task) {
        this.tripActivity.showReturnFragment(trip, task, presenter.driver)
    }

    /**
     * The presenter is lateinit, so it has to be built here, before onViewCreated and the listener
     * callbacks read it.
     */
    override fun onAttach(context: Context) {
        val spardriverApp = SparkDriverApplication.getInstance()
        val appComponent = spardriverApp.appComponent as AppComponent
        mapManager = appComponent.mapIntentLauncher
        mapAnalyticsManager = appComponent.mapErrorAnalytics
        uiAnalyticsManager = appComponent.uiAnalyticsManager
        tripLocationPresenter = appComponent.checkTripLocationPresenter
        locationAnalyticsManager = appComponent.locationEventTracker
        presenter = ElviRexPresenter(
            ElviRexRepositoryHolder(appComponent.tripRepository()),
            appComponent.tripAnalyticsManager()
        )
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When there is no container, no view is inflated and null is returned.
        return container?.inflateView(R.layout.fragment_proof_of_delivery)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching with viewLifecycleOwner's lifecycle ties the presenter to the view, not to the
        // fragment.
        presenter.attach(this, viewLifecycleOwner.lifecycle)
        // The subscription is given to the presenter so it is disposed along with the presenter's
        // other disposables. The consumers receive both the trip and any error.
        presenter.addDisposable(
                presenter.interactor.tripRepository.currentTrip
                        .applySchedulersSingle()
                        .subscribe(
                                ElviRexTripConsumer<Trip>(presenter),
                                ElviRexErrorConsumer<Throwable>(presenter)
                        )

        )
        // All three arguments must be present with the right types. If any is missing, this only
        // logs, and the presenter's driver, trip and task stay as they were.
        if (!(arguments?.getSerializable("ElviRexFragment.DRIVER_ARGUMENT") is Driver && arguments?.getSerializable(
                "ElviRexFragment.TRIP_ARGUMENT"
            ) is Trip && arguments?.getSerializable("ElviRexFragment.TASK_ARGUMENT") is Task)
        ) {
            logInfo(
                getTagName(this),
                "Pass all the necessary arguments to ${this}"
            )
        } else {
            // The checks above have already confirmed these types, so the casts do not throw here.
            val selectedDriver = arguments?.getSerializable("ElviRexFragment.DRIVER_ARGUMENT") as Driver
            val trip = arguments?.getSerializable("ElviRexFragment.TRIP_ARGUMENT") as Trip
            val task = arguments?.getSerializable("ElviRexFragment.TASK_ARGUMENT") as Task
            presenter.trip = trip
            presenter.task = task
            presenter.driver = selectedDriver
        }
    }

}
