/*
 * Shows a blocking bottom sheet telling the driver they cannot mark arrival because they are not
 * at the location, and reports each step to the fraud detection analytics manager. onAttach builds
 * the presenter from the application component, onCreateDialog copies the fragment arguments into
 * fields, and onContentViewCreated reads those fields to fill the text, log a displayed event and
 * wire two buttons. Each button logs its action and dismisses the sheet, and the help button then
 * opens a help dialog.
 */
package app.fraud.sheets

import android.app.Dialog
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.canceltrip.HelpDialogFragment
import app.di2.AppComponent
import app.ui.bottomsheet.BaseBottomSheetDialogFragment
import app.util.setClickListenerWithDebounce
import com.google.android.material.button.MaterialButton
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.Task
import com.miroro.sparkdriver.data.model.reason.RejectActionType
import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTimeValidationSource
import com.miroro.sparkdriver.data.model.trip.Trip
import com.miroro.sparkdriver.features.trips.frauddetection.DriverNotAtLocationPresenter
import com.miroro.sparkdriver.ui.SparkDriverApplication

/**
 * The `DriverNotAtLocationBottomSheet` class represents the bottom sheet
 * that triggers an alert when the driver is not at the location to mark arrived.
 */
class DriverNotAtLocationBottomSheet (
    private val layoutId: Int = com.miroro.sparkdriver.R.layout.can_not_mark_arrived_at_destination_bottom_sheet,
    private val tag: String = "DriverNotAtLocationBottomSheet"
) : BaseBottomSheetDialogFragment(false) {

    /**
     * Title and description are optional; when they are absent, the text already in the layout
     * stays as it is.
     */
    private var title: String? = null
    private var description: String? = null
    private var trip: Trip? = null
    private var task: Task? = null
    private var location: Location? = null
    /**
     * Chooses which displayed event is sent and which retry limit is read from the trip.
     */
    private var fraudCheckSource: FraudCheckSource? = null
    var onConfirm: (() -> Unit)? = null
    private var validationSource: EstimatedArrivalTimeValidationSource? = null
    /**
     * Created in onAttach, which runs before the dialog and its content view are built.
     */
    private lateinit var presenter: DriverNotAtLocationPresenter

    /**
     * The layout must contain the title, description, okButton and helpButton ids that
     * onContentViewCreated looks up.
     */
    override fun getLayoutResId(): Int {
        return layoutId
    }

    /**
     * Returns the tag given to the constructor rather than a display title.
     */
    override fun getTitle(): String? {
        return tag
    }

    override fun onViewDestroyed() {
        // no-op
    }

    /**
     * Every field read here was filled from the arguments in onCreateDialog.
     */
    override fun onContentViewCreated(mainView: View) {
        title?.let {
            mainView.findViewById<TextView>(com.miroro.sparkdriver.R.id.title).text = it
        }

        description?.let {
            mainView.findViewById<TextView>(com.miroro.sparkdriver.R.id.description).text = it
        }

        // Copying to locals lets the null checks smart-cast, and it makes the click handlers
        // capture these values instead of reading the mutable fields later.
        val currentTrip = trip
        val currentLocation = location
        val currentFraudCheckSource = fraudCheckSource
        val currentValidationSource = validationSource
        // If any required argument is missing, only the text is set: no displayed event is sent
        // and this method attaches no click handlers to the buttons.
        if (currentTrip == null || currentLocation == null || currentFraudCheckSource == null || currentValidationSource == null) {
            return
        }

        when (currentFraudCheckSource) {
            FraudCheckSource.STORE_ARRIVAL -> {
                // The retry limit is read from the trip itself; store arrival uses the store
                // limit.
                val fraudDetectionConfig =
                    currentTrip
                val retryCount = fraudDetectionConfig.fraudArrivedAtStoreMaxRetryCount
                presenter.fraudDetectionAnalyticsManager
                    .sendBlockerAlertDisplayedEventToDwh(
                        trip = currentTrip,
                        task = task,
                        location = currentLocation,
                        retryCount = retryCount,
                        validationSource = currentValidationSource
                    )
            }
            FraudCheckSource.ARRIVED_AT_CUSTOMER_LOCATION -> {
                // Customer arrival uses the customer-location retry limit and the customer variant
                // of the displayed event.
                val fraudDetectionConfig =
                    currentTrip
                val retryCount = fraudDetectionConfig.fraudArrivedAtCustomerLocationMaxRetryCount
                presenter.fraudDetectionAnalyticsManager
                    .sendCustomerBlockerAlertDisplayedEventToDwh(
                        trip = currentTrip,
                        task = task,
                        location = currentLocation,
                        retryCount = retryCount,
                        validationSource = currentValidationSource
                    )
            }
        }

        // Logs the OK action, tagged with the fraud check source, and only dismisses; nothing is
        // passed back to the caller.
        mainView.findViewById<MaterialButton>(R.id.okButton).setClickListenerWithDebounce {
            presenter.fraudDetectionAnalyticsManager
                .sendBlockerActionEventToDwh(
                    trip = currentTrip,
                    task = task,
                    location = currentLocation,
                    fraudCheckSource = currentFraudCheckSource,
                    action = BlockerAction.OK,
                    source = currentValidationSource
                )
            this@DriverNotAtLocationBottomSheet.dismiss()
        }

        // NEED_HELP is logged with the same trip, task and location that the displayed event used.
        mainView.findViewById<MaterialButton>(R.id.helpButton).setClickListenerWithDebounce {
            presenter.fraudDetectionAnalyticsManager
                .sendBlockerActionEventToDwh(
                    trip = currentTrip,
                    task = task,
                    location = currentLocation,
                    fraudCheckSource = currentFraudCheckSource,
                    action = BlockerAction.NEED_HELP,
                    source = currentValidationSource
                )
            // The sheet is dismissed first, and the help dialog is then shown on the parent
            // fragment manager, so it is not a child of this sheet.
            this@DriverNotAtLocationBottomSheet.dismiss()

            HelpDialogFragment.Companion.newInstance(false, false, null, RejectActionType.REJECT_TYPE_NONE.name, false, null).show(parentFragmentManager, HelpDialogFragment::class.java.simpleName)
        }
    }

    /**
     * Pulls both managers from the application's component before calling super; the cast throws
     * if that component is not an AppComponent.
     */
    override fun onAttach(context: Context) {
        val appComponent = SparkDriverApplication.getInstance().appComponent as AppComponent
        val fraudDetectionManager = appComponent.fraudDetectionManager()
        val fraudDetectionAnalyticsManager = appComponent.fraudDetectionAnalyticsManager()

        presenter = DriverNotAtLocationPresenter(fraudDetectionManager, fraudDetectionAnalyticsManager)

        super.onAttach(context)
    }

    /**
     * Reads the arguments under fixed string keys. A missing key leaves its field null, which
     * later triggers the early return, and a value of the wrong type makes the cast throw
     * ClassCastException.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        arguments?.getString("TITLE")?.let { title = it }
        arguments?.getString("DESCRIPTION")?.let { description = it }
        arguments?.getSerializable("TRIP")?.let { trip = it as Trip }
        arguments?.getSerializable("TASK")?.let { task = it as Task }
        arguments?.getParcelable<Location>("LOCATION")?.let { location = it }
        arguments?.getSerializable("FRAUD_CHECK_SOURCE")?.let { fraudCheckSource = it as FraudCheckSource }
        arguments?.getSerializable("VALIDATION_SOURCE")?.let { validationSource = it as EstimatedArrivalTimeValidationSource }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
