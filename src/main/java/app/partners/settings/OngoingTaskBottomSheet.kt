/*
 * Shows a non-cancelable, non-draggable sheet saying how many ongoing partner tasks remain, with
 * the count read from the ARG_NUM_JOBS argument in onCreate before onCreateDialog builds the text.
 * The Yes button calls onOptOutConfirmed on an OptOutConfirmationBottomSheet.OptOutListener that
 * the creator must assign, and both buttons then dismiss the sheet.
 */
package app.partners.settings

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.util.disableBottomSheetDraggable
import app.util.setClickListenerWithDebounce
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.miroro.sparkdriver.R

/**
 * Bottom sheet shown when ongoing partner tasks should be completed first.
 */
class OngoingTaskBottomSheet : BottomSheetDialogFragment() {
    var ongoingJobCount: Int = 0
    lateinit var listener: OptOutConfirmationBottomSheet.OptOutListener
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The creator must supply an arguments bundle; getInt returns 0 when only the key is
        // missing.
        ongoingJobCount = arguments?.getInt(ARG_NUM_JOBS) as Int
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        val contentView =
            View.inflate(context, R.layout.bottom_sheet_ongoing_partner_task, null)
        dialog.setContentView(contentView)

        ((contentView.parent as View).layoutParams as? CoordinatorLayout.LayoutParams)?.let {
            disableBottomSheetDraggable(
                contentView,
                it
            )
        }

        isCancelable = false

        // Counts above 1 use the plural string formatted with the number, so 3 yields the multi
        // text with 3; 1 and 0 both get the single text.
        if (ongoingJobCount > 1) {
            contentView.findViewById<TextView>(R.id.description).text =
                getString(R.string.ongoing_tasks_should_be_completed_multi, ongoingJobCount)
        } else {
            contentView.findViewById<TextView>(R.id.description).text =
                getString(R.string.ongoing_tasks_should_be_completed_single)
        }

        contentView.findViewById<Button>(R.id.btnYes).setClickListenerWithDebounce(onClick = OngoingTaskClick(TYPE_YES, this))
        contentView.findViewById<Button>(R.id.btnNo).setClickListenerWithDebounce(onClick = OngoingTaskClick(TYPE_NO, this))

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Each button gets its own instance. Only TYPE_YES notifies the listener, and every kind
     * dismisses afterwards, so No just closes the sheet.
     */
    private class OngoingTaskClick(
        val kind: Int,
        private val fragment: OngoingTaskBottomSheet
    ) : () -> Unit {
        override fun invoke() {
            when (kind) {
                TYPE_YES -> {
                    fragment.listener.onOptOutConfirmed()
                }
            }
            fragment.dismiss()
        }
    }
    companion object {
        private const val TYPE_YES = 0
        private const val TYPE_NO = 1
        /**
         * arg name for number of jobs to display
         */
        const val ARG_NUM_JOBS = "OngoingTaskBottomSheet.ARG_NUM_JOBS"
    }
}
