/*
 * Shows one error sheet with two sets of texts: the "isDoorScan" argument picks either the
 * dock-door title and message, formatted with the "doorNum" argument, or the communication-error
 * texts. Its OK button tells the listener first and then dismisses the sheet.
 */
package app.belnerel.doorscan

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.ui.bottomsheet.BaseBottomSheetDialogFragment
import app.util.setClickListenerWithDebounce
import com.miroro.sparkdriver.R

class IncorrectErrorBottomSheet(
    private val layoutResId: Int = R.layout.incorrect_error_bottomsheet,
    private val uniqueTag: String = "IncorrectErrorBottomSheet"
) : BaseBottomSheetDialogFragment(false) {

    override fun getLayoutResId(): Int = layoutResId

    override fun getTitle(): String = uniqueTag

    override fun onContentViewCreated(view: View) {
        // If arguments are null, the cast throws a NullPointerException. A missing key just reads
        // as false and picks the communication-error texts.
        val isDoorScan = arguments?.getBoolean("isDoorScan") as Boolean
        if (isDoorScan) {
            val doorNum = arguments?.getString("doorNum") as String
            view.findViewById<TextView>(R.id.errorSheetTitle).text =
                (getString(R.string.incorrect_dock_door_title))
            view.findViewById<TextView>(R.id.errorSheetMessage).text =
                (getString(R.string.incorrect_dock_door_message, doorNum))
        } else {
            view.findViewById<TextView>(R.id.errorSheetTitle).text =
                (getString(R.string.communication_error))
            view.findViewById<TextView>(R.id.errorSheetMessage).text =
                (getString(R.string.unable_to_update_container_status))
        }
        view.findViewById<Button>(R.id.okButton).setClickListenerWithDebounce {
            // The host hears about the dismissal before dismiss() runs, and DockDoorScanFragment
            // restarts its detector in that callback.
            listener?.onDismiss()
            dismiss()
        }
    }

    override fun onDestroyView() {
        // Clearing the listener here stops the sheet from keeping its host fragment after the view
        // is gone.
        listener = null
        super.onDestroyView()
    }

    interface DismissListener {
        fun onDismiss()
    }
    var listener: DismissListener? = null
}
