/*
 * Shows a delivery summary for freelancer drivers. It reads a Task and a Trip from the fragment
 * arguments, hands them to a presenter together with instruction texts and icons, builds an
 * ordered instruction list, and shows it in a RecyclerView through a FlexibleAdapter. The fragment
 * is also the presenter's view and the header's TaskListener: starting a task either fetches
 * contact info through Rx or dials the task phone, depending on a feature flag, and finishing a
 * task opens the order line screen. onCreate must build the presenter before onViewCreated
 * attaches it and fills its fields.
 */
package app.delivery.summary.freelancer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.AppScreen
import app.analytics.events.ContactChannel
import app.analytics.events.TemplateType
import app.barcode.scan.ContactCustomerBottomSheet
import app.barcode.scan.ContactInfoBundleWriter
import app.delivery.util.dropOffEtaFormatted
import app.delivery.util.TripUtilsKt.isOwnStore
import app.delivery.util.makeCall
import app.delivery.util.withArgs
import app.di2.AppComponent
import app.location2.BaseFragment
import app.trip.deliverydetails.DeliveryDetailsFragment
import app.trip.details.TaskListener
import app.util.applySchedulersSingle
import app.util.getTagName
import app.util.logError
import app.util.logInfo
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.Task
import com.miroro.sparkdriver.data.model.comms.ContactInfo
import com.miroro.sparkdriver.data.model.trip.Trip
import com.miroro.sparkdriver.features.trips.OrderLineHostActivity
import com.miroro.sparkdriver.features.trips.deliveryDetails.summaryFreelancer.FreelancerDeliveryDetailsSummaryPresenter
import com.miroro.sparkdriver.features.trips.ui.DeliveryDetailsHeaderView
import com.miroro.sparkdriver.ui.SparkDriverApplication
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem

/**
 * Both keys must hold a Serializable of the right type, Task here and Trip below, or onViewCreated
 * only logs and builds nothing.
 */
private const val TASK_ARGUMENT = "FreelancerDeliveryDetailsSummaryFragment.TASK_ARGUMENT"
private const val TRIP_ARGUMENT = "FreelancerDeliveryDetailsSummaryFragment.TRIP_ARGUMENT"

class FreelancerDeliverySummaryFragment : BaseFragment(), FreelancerSummaryView, TaskListener {
    /**
     * Created empty at construction so it exists before the view; showInstructions later replaces
     * its whole data set.
     */
    var instructionAdapter: FlexibleAdapter<AbstractFlexibleItem<*>> =
            FlexibleAdapter(ArrayList(), null)

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: FreelancerDeliveryDetailsSummaryPresenter

    /**
     * Nullable, so loading toggles from onToggled are dropped while no listener is set.
     */
    var listener: SummaryListener? = null

    override fun showInstructions(instructionList: List<AbstractFlexibleItem<*>>) {
        instructionAdapter.updateDataSet(instructionList)
    }

    override fun showPhoneNumber(phoneNumber: String) {
        makeCall(this, phoneNumber)
    }

    override fun showTask(task: Task, showOrderLine: Boolean) {
        // The non-null assertion throws if this is called before onCreateView or after the view is
        // destroyed.
        view!!.findViewById<DeliveryDetailsHeaderView>(R.id.deliveryDetailsHeader).let {
            it.setShowOrderLine(showOrderLine)
            it.bindTask(task, false)
        }
    }

    override fun showContactInfo(contactInfo: ContactInfo) {
        val sheet = ContactCustomerBottomSheet()
        sheet.withArgs(ContactInfoBundleWriter(contactInfo))
        showBottomSheetSafely(sheet, null, null)
    }

    /**
     * The resource template takes the label first and the call-center number second, in that
     * order.
     */
    override fun formatPhoneLabel(text: String, callCenterNumber: String): String {
        return String.format(getString(R.string.call_center_instruction), text, callCenterNumber)
    }

    override fun onToggled(toggled: Boolean) {
        listener?.setLoading(toggled)
    }

    override fun showTaskActions(task: Task, showOrderLineWarning: Boolean) {
        // Skipped when the fragment is not attached to an activity, so nothing starts.
        activity?.let {
            startActivity(
                OrderLineHostActivity.createIntent(
                    it,
                    task.id,
                    task.packageIdentifier ?: task.orderId,
                    task.totalOrderQty,
                    dropOffEtaFormatted(task, it.applicationContext),
                    showOrderLineWarning
                )
            )
        }
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is DeliveryDetailsFragment) {
        }
    }

    override fun onTaskStarted(task: Task) {
        // The feature flag picks the path. When it is on, contact info is loaded off the main
        // thread, loading is switched on at subscribe and off after success or error, and the
        // subscription is handed to the presenter to be disposed.
        if (presenter.featureFlagProvider.isDriverSmsConversationEnabled) {
            presenter.interactor.getContactInfo(task)
                .applySchedulersSingle()
                .doOnSubscribe(LoadingStartConsumer<Any>(presenter))
                .doAfterTerminate(LoadingStopAction(presenter))
                .subscribe(ContactInfoSuccessConsumer<Any>(presenter, task), ContactInfoErrorConsumer<Any>(presenter, task))
                .let { presenter.addDisposable(it) }
        } else {
            // When the flag is off, the task phone number is dialed directly and the contact is
            // logged as a legacy call with no template.
            presenter.view?.showPhoneNumber(task.contactPhone)
            presenter.tripAnalyticsManager.logCustomerCommunication(
                task.id,
                task.orderId,
                TemplateType.NONE,
                ContactChannel.LEGACY_CALL,
                false, null
            )
        }
    }

    override fun onTaskFinished(task: Task) {
        // Finishing opens the order line screen with the warning turned off and records that the
        // driver is at the customer location.
        presenter.view?.showTaskActions(task, false)
        presenter.tripAnalyticsManager.logOrderLineLocation(
            task.orderId,
            AppScreen.AT_CUSTOMER_LOCATION
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws ClassCastException if the application component is not an AppComponent.
        // The three fields set below are inherited from BaseFragment.
        val component = (SparkDriverApplication.getInstance().appComponent as AppComponent)
        mapManager = component.mapIntentLauncher
        mapAnalyticsManager = component.mapErrorAnalytics
        uiAnalyticsManager = component.uiAnalyticsManager

        // Built here, before any view exists, so that onViewCreated can attach it and set its
        // task, trip and texts.
        presenter = FreelancerDeliveryDetailsSummaryPresenter(
            component.commsInteractor(),
            component.featureFlagProvider.get(),
            component.tripAnalyticsManager
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_delivery_details_summary_freelancer,
            container,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attached first, because the code below reads and writes presenter state and reaches the
        // view through presenter.view.
        presenter.attach(this, viewLifecycleOwner.lifecycle)

        // Setup the instructions list.
        val instructionList: RecyclerView = view.findViewById(R.id.instructionList)
        instructionList.adapter = instructionAdapter
        instructionList.layoutManager = LinearLayoutManager(context)
        val deliveryHeader =
            view.findViewById<DeliveryDetailsHeaderView>(R.id.deliveryDetailsHeader)
        deliveryHeader.setListener(this)
        val textUnattended: Array<String> =
            resources.getStringArray(R.array.delivery_instructions_unattended)
        val textAttended: Array<String> =
            resources.getStringArray(R.array.delivery_instructions_attended)
        // Passed unchanged to the presenter and to addInstructionItems together with the attended
        // or unattended text array.
        val deliveryInstructionIcons = intArrayOf(
            R.drawable.instructions_door,
            R.drawable.instructions_return,
            R.drawable.instructions_navigation,
            R.drawable.instructions_camera,
            R.drawable.instructions_receipts,
            R.drawable.instructions_dollar,
            R.drawable.instructions_info,
            R.drawable.instructions_star,
            R.drawable.instruction_distance,
            R.drawable.instruction_communication
        )

        val args = arguments
        // Both arguments are checked for presence and type before being read, so the casts below
        // cannot fail.
        if (args != null
            && args.getSerializable(TASK_ARGUMENT) is Task
            && args.getSerializable(TRIP_ARGUMENT) is Trip
        ) {
            val task = arguments?.getSerializable(TASK_ARGUMENT) as Task
            val trip = arguments?.getSerializable(TRIP_ARGUMENT) as Trip

            presenter.task = task
            presenter.trip = trip
            presenter.deliveryInstructionIcons = deliveryInstructionIcons
            presenter.textUnattended = textUnattended
            presenter.textAttended = textAttended

            app.analytics.events.TripEventLogger.logScreenRenderedDefault(presenter.tripAnalyticsManager,
                trip,
                "FreelancerDeliveryDetailsSummaryFragment", null, 4, null
            )

            // When the trip has no delivery start point or no tenant details, an error is logged
            // and deliveryInstructions and enabled keep their earlier values.
            presenter.trip.deliveryStartPoint
                .takeIf {
                    (it != null && it.tenantDetails != null)
                }?.let {
                    // The tenant's call-center number is stored as the presenter's
                    // deliveryInstructions.
                    presenter.deliveryInstructions = it.tenantDetails.callCenterNumber
                    presenter.enabled = isOwnStore(presenter.trip)
                } ?: let {
                logError(
                    "FreelancerDeliveryDetailsSummaryPresenter",
                    null,
                    "Trip object with id " + presenter.trip.tripId + " have delivery start point or tenant details as null"
                )
            }
            // The eligibility flag picks between the unattended and attended lists. Within each
            // list, signatureRequired picks which instruction items follow the heading.
            if (task.unattendedEligibility) {
                // Unattended delivery.
                val isSignatureRequired = task.signatureRequired
                // Setup the ordered list of instructions.
                val items = ArrayList<AbstractFlexibleItem<*>>().apply {
                    // Headings added with Helpers.addIntItem sit between the instruction items, so
                    // the list order is also the on-screen order.
                    app.ui.helpers.Helpers.addIntItem(R.string.unattended_delivery_instructions, this)
                    add(presenter.unattendedItem(0, 0, 15))
                    // Either branch adds three items after the first one, so an unattended list
                    // always has four instructions before the additional-information heading,
                    // which is followed by one more item.
                    if (isSignatureRequired) {
                        add(presenter.unattendedItem(1, 1, 9))
                        add(presenter.unattendedItem(2, 2, 27))
                        add(presenter.unattendedItem(3, 3, 22))
                    } else {
                        add(presenter.unattendedItem(1, 9, 9))
                        add(presenter.unattendedItem(3, 10, 22))
                        add(presenter.unattendedItem(2, 11, 16))
                    }
                    app.ui.helpers.Helpers.addIntItem(R.string.additional_information, this)
                    add(presenter.unattendedItem(5, 5, 4))
                }

                // Handed to the presenter with false for unattended and the unattended texts; the
                // attended list below passes true and the attended texts.
                presenter.addInstructionItems(items, false, deliveryInstructionIcons, textUnattended)
            } else {
                // Attended delivery.
                val isSignatureRequired = task.signatureRequired
                // Setup the ordered list of instructions.
                val items = ArrayList<AbstractFlexibleItem<*>>().apply {
                    app.ui.helpers.Helpers.addIntItem(R.string.delivery_instructions, this)
                    // With a signature the attended list has four instructions; without one it has
                    // six. Both branches then end with the same heading and last item.
                    if (isSignatureRequired) {
                        add(presenter.attendedItem(0, 0, 15))
                        add(presenter.attendedItem(1, 1, 9))
                        add(presenter.attendedItem(2, 2, 27))
                        add(presenter.attendedItem(7, 3, 12))

                        app.ui.helpers.Helpers.addIntItem(R.string.additional_information, this)
                        add(presenter.attendedItem(5, 5, 4))
                    } else {
                        add(presenter.attendedItem(0, 9, 15))
                        add(presenter.attendedItem(1, 10, 9))
                        add(presenter.attendedItem(8, 11, 9))
                        add(presenter.attendedItem(9, 12, 12))
                        add(presenter.attendedItem(3, 13, 23))
                        add(presenter.attendedItem(2, 14, 26))

                        app.ui.helpers.Helpers.addIntItem(R.string.additional_information, this)
                        add(presenter.attendedItem(5, 5, 4))
                    }
                }

                presenter.addInstructionItems(items, true, deliveryInstructionIcons, textAttended)
            }
            // The header is bound last, after the presenter holds the task and trip; the
            // order-line flag decides whether the header shows the order line.
            presenter.view?.showTask(task, presenter.featureFlagProvider.isOrderLinePostdeliveryStartSupportEnabled)
        } else {
            // With missing or wrong-typed arguments only an info log is written; the instruction
            // list stays empty and the header stays unbound.
            logInfo(getTagName(this), "Pass all the necessary arguments to $this")
        }
    }

    /**
     * Implemented by the host to show or hide loading while the presenter's toggles arrive through
     * onToggled.
     */
    interface SummaryListener {
        fun setLoading(enabled: Boolean)
    }
}
