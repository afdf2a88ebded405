/*
 * Shows a confirmation bottom sheet that the driver must acknowledge while marking arrival, and
 * logs each step through the fraud detection analytics manager. onAttach creates the presenter,
 * onCreateDialog loads the trip, task, location and both sources from the arguments, and
 * onContentViewCreated logs a displayed event and wires the buttons. Only the OK button hands
 * control back: it logs OK, dismisses the sheet, then calls onConfirm with the task and location.
 * Cancel logs NOT_OK and just dismisses.
 */
package app.fraud.sheets

import android.app.Dialog
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.View
import app.di2.AppComponent
import app.ui.bottomsheet.BaseBottomSheetDialogFragment
import app.util.setClickListenerWithDebounce
import com.google.android.material.button.MaterialButton
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.Task
import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTimeValidationSource
import com.miroro.sparkdriver.data.model.trip.Trip
import com.miroro.sparkdriver.features.trips.frauddetection.FraudWarningPresenter
import com.miroro.sparkdriver.ui.SparkDriverApplication

/**
 * The `FraudWarningBottomSheet` class represents the warning message
 * the driver has to acknowledge when trying to mark arrived
 */
class FraudWarningBottomSheet (
    private val layoutId: Int = com.miroro.sparkdriver.R.layout.fraud_warning_confirmation_bottom_sheet,
    private val tag: String = "FraudWarningBottomSheet"
) : BaseBottomSheetDialogFragment(false) {
    private var trip: Trip? = null
    /**
     * Public, and overwritten from the TASK argument in onCreateDialog when that key is present;
     * it may stay null, so it is not part of the required-argument check.
     */
    var task: Task? = null
    private var location: Location? = null
    private var fraudCheckSource: FraudCheckSource? = null
    /**
     * Set by the caller; it receives the possibly null task and the non-null location captured
     * when the view was built.
     */
    var onConfirm: ((task: Task?, location: Location) -> Unit)? = null
    private var validationSource: EstimatedArrivalTimeValidationSource? = null
    /**
     * Assigned in onAttach; because it is lateinit, reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: FraudWarningPresenter

    /**
     * The layout must provide okButton and cancelButton.
     */
    override fun getLayoutResId(): Int {
        return layoutId
    }

    override fun getTitle(): String? {
        return tag
    }

    override fun onViewDestroyed() {
        // no-op
    }

    override fun onContentViewCreated(mainView: View) {
        // Locals allow smart casts and fix the values that the click handlers capture.
        val currentTrip = trip
        val currentLocation = location
        val currentFraudCheckSource = fraudCheckSource
        val currentValidationSource = validationSource
        // Without trip, location or either source, no event is logged and this method wires no
        // buttons.
        if (currentTrip == null || currentLocation == null || currentFraudCheckSource == null || currentValidationSource == null) {
            return
        }
        // Task is read after the check because a null task is allowed throughout.
        val currentTask = task

        when (currentFraudCheckSource) {
            FraudCheckSource.STORE_ARRIVAL -> {
                val fraudDetectionConfig =
                    currentTrip
                // Store arrival reports the trip's store retry limit.
                val retryCount = fraudDetectionConfig.fraudArrivedAtStoreMaxRetryCount
                presenter.fraudDetectionAnalyticsManager
                    .sendUserAcknowledgementAlertDisplayedEventToDwh(
                        trip = currentTrip,
                        task = currentTask,
                        location = currentLocation,
                        retryCount = retryCount,
                        validationSource = currentValidationSource
                    )
            }
            FraudCheckSource.ARRIVED_AT_CUSTOMER_LOCATION -> {
                val fraudDetectionConfig =
                    currentTrip
                // Customer arrival reports the customer-location retry limit through the customer
                // event variant.
                val retryCount = fraudDetectionConfig.fraudArrivedAtCustomerLocationMaxRetryCount
                presenter.fraudDetectionAnalyticsManager
                    .sendCustomerUserAcknowledgementAlertDisplayedEventToDwh(
                        trip = currentTrip,
                        task = currentTask,
                        location = currentLocation,
                        retryCount = retryCount,
                        validationSource = currentValidationSource
                    )
            }
        }

        mainView.findViewById<MaterialButton>(R.id.okButton).setClickListenerWithDebounce {
            presenter.fraudDetectionAnalyticsManager
                .sendUserAcknowledgementActionEventToDwh(
                    trip = currentTrip,
                    task = currentTask,
                    location = currentLocation,
                    fraudCheckSource = currentFraudCheckSource,
                    action = UserAcknowledgementAction.OK,
                    source = currentValidationSource
                )
            this@FraudWarningBottomSheet.dismiss()
            // Runs after dismiss, using the captured task and location; if no callback is set, OK
            // only logs and closes.
            onConfirm?.invoke(currentTask, currentLocation)
        }

        // Cancel never calls onConfirm, so the caller hears nothing back.
        mainView.findViewById<MaterialButton>(R.id.cancelButton).setClickListenerWithDebounce {
            presenter.fraudDetectionAnalyticsManager
                .sendUserAcknowledgementActionEventToDwh(
                    trip = currentTrip,
                    task = currentTask,
                    location = currentLocation,
                    fraudCheckSource = currentFraudCheckSource,
                    action = UserAcknowledgementAction.NOT_OK,
                    source = currentValidationSource
                )
            this@FraudWarningBottomSheet.dismiss()
        }
    }

    /**
     * Builds the presenter before super.onAttach, so it exists before any dialog or view callback.
     */
    override fun onAttach(context: Context) {
        val appComponent = SparkDriverApplication.getInstance().appComponent as AppComponent
        val fraudDetectionManager = appComponent.fraudDetectionManager()
        val fraudDetectionAnalyticsManager = appComponent.fraudDetectionAnalyticsManager()

        presenter = FraudWarningPresenter(fraudDetectionManager, fraudDetectionAnalyticsManager)

        super.onAttach(context)
    }

    /**
     * A missing key leaves its field null; a wrongly typed value makes the cast throw
     * ClassCastException.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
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
