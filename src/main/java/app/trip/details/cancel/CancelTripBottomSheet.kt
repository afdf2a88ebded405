/*
 * Shows a non-dismissable bottom sheet that asks the driver to confirm cancelling or releasing a
 * trip. onCreate takes a TripDriverState from the application component. onViewCreated gives that
 * presenter the "driver" argument and registers this sheet as its listener. It then sets the
 * wording from the driver's isFreelancerRegular flag, and wires the keep button to dismiss and the
 * cancel button to notify the optional listener and then dismiss.
 */
package app.trip.details.cancel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.di2.AppComponent
import app.util.setClickListenerWithDebounce
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.Driver
import com.miroro.sparkdriver.ui.NoDragBottomSheetBehavior
import com.miroro.sparkdriver.ui.SparkDriverApplication
import kotlinx.android.synthetic.main.trip_details_confirm_cancel_trip_bottom_sheet.*

class CancelTripBottomSheet : BottomSheetDialogFragment(), TripDriverStateListener {

    // Assigned in onCreate, which runs before onViewCreated reads and writes it.
    lateinit var presenter: TripDriverState
    // Optional; when unset, the cancel button only dismisses the sheet.
    var listener: OnCancelTripListener? = null

    // Wording for cancelling a trip that has been accepted; hideDriverDetails switches to the
    // wording for releasing a claimed trip.
    override fun showDriverDetails() {
        title.text = getString(R.string.cancel_trip_accepted_title)
        description.text = getString(R.string.cancel_trip_accepted_description)
        cancelThisTripButton.setText(R.string.trip_details_cancel_this_trip)
    }

    override fun hideDriverDetails() {
        title.text = getString(R.string.release_trip_claimed_title)
        description.text = getString(R.string.release_trip_claimed_description)
        cancelThisTripButton.setText(R.string.trip_details_release_this_trip)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = (SparkDriverApplication.getInstance().appComponent as AppComponent).tripDriverState()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.trip_details_confirm_cancel_trip_bottom_sheet,
                container, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing "driver" argument makes this cast of null to the non-null Driver type throw.
        val driver = arguments?.getSerializable("driver") as Driver
        presenter.value = this
        presenter.driver = driver

        if (driver.isFreelancerRegular) {
            // Calls go through presenter.value, which was set to this sheet two lines above.
            presenter.value.showDriverDetails()
        } else {
            presenter.value.hideDriverDetails()
        }

        // Runs once the dialog is shown, when the sheet is laid out and its height is known.
        // Setting peekHeight to that height makes the collapsed size equal to the expanded size.
        dialog?.setOnShowListener {
            val bottomSheet = dialog?.findViewById<View>(net.brivovex.ui.R.id.design_bottom_sheet)
            // The sheet container is the parent of this fragment's view, and it takes the behavior
            // through its CoordinatorLayout params.
            val params = (view.parent as View).layoutParams
                    as CoordinatorLayout.LayoutParams
            // Keeps the sheet fully expanded; it can neither be dragged nor hidden.
            val behavior = NoDragBottomSheetBehavior<View>()

            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            if (bottomSheet != null) {
                behavior.peekHeight = bottomSheet.height
            }
            behavior.isHideable = false
            params.behavior = behavior
        }

        // Back presses and outside touches no longer close the sheet, so only the two buttons do.
        isCancelable = false

        keepThisTripButton.setClickListenerWithDebounce {
            dismiss()
        }

        cancelThisTripButton.setClickListenerWithDebounce {
            // The listener is told before dismiss, so it acts while the sheet is still attached.
            listener?.onCancelTrip()
            dismiss()
        }
    }

    interface OnCancelTripListener {
        fun onCancelTrip()
    }
}
