/*
 * Shows a bottom sheet that cannot be cancelled and tells the driver the trip cannot start yet. It
 * is built entirely in onCreateDialog from two serialized arguments. newInstance stores the
 * arrival estimate and the trip under fixed keys, and onCreateDialog reads them back under the
 * same keys, so the two must stay in step. The message shows the shift start and an earlier time
 * derived from the estimate's delta, and the only button dismisses the sheet.
 */
package app.home

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import app.support.DateUtils2
import app.util.disableBottomSheetDraggable
import app.util.setClickListenerWithDebounce
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTimeResponse
import com.miroro.sparkdriver.data.model.trip.Trip
import java.util.Calendar

class TooEarlyBottomSheet : BottomSheetDialogFragment() {

    companion object {
        fun newInstance(
            estimatedArrivalTime: EstimatedArrivalTimeResponse,
            trip: Trip
        ): DialogFragment {
            return TooEarlyBottomSheet()
                .apply {
                    arguments = Bundle().apply {
                        putSerializable("ESTIMATE_ARRIVAL_TIME", estimatedArrivalTime)
                        putSerializable("TRIP", trip)
                    }
                }
        }
    }

    override fun onCreateDialog(
        savedInstanceState: Bundle?
    ): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val contentView = View.inflate(context, R.layout.too_early_bottom_sheet, null)
        dialog.setContentView(contentView)
        // The inflated view's parent is the container the dialog placed it in, so its layout
        // params are coordinator params; this lookup only works after setContentView has run.
        val params = (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        disableBottomSheetDraggable(contentView, params)
        // These casts throw if the sheet was created without newInstance, because arguments would
        // then be null or lack these keys.
        val estimate = arguments?.getSerializable("ESTIMATE_ARRIVAL_TIME") as EstimatedArrivalTimeResponse
        val trip = arguments?.getSerializable("TRIP") as Trip
        val deltaTime = estimate.deltaTime.minutes
        val date = trip.displayShiftStart
        val displayShiftStart = DateUtils2.formatShortTime(date)
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Subtracts the delta's minutes from the shift start: a 10:00 start with a delta of 15
        // gives 9:45, and a negative delta moves the time later instead.
        calendar.add(Calendar.MINUTE, -deltaTime)
        val nextAvailableTime = DateUtils2.formatShortTime(calendar.time)
        val description: TextView = contentView.findViewById(R.id.description)
        description.text = getString(R.string.home_too_early_description, displayShiftStart, nextAvailableTime)
        // Back presses and outside touches no longer close the sheet, so the button is the only
        // way out.
        isCancelable = false
        val startTripLaterButton: Button = contentView.findViewById(R.id.startTripLaterButton)
        startTripLaterButton.setClickListenerWithDebounce {
            dismiss()
        }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
