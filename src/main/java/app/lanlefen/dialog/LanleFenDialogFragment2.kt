/*
 * Shows a bottom sheet that the user cannot cancel, with a title and a message formatted around a
 * trip id read from the fragment arguments. onCreateDialog inflates the layout, fills both texts
 * and wires the OK button to dismiss the dialog and then notify the listener.
 * BottomSheetShowListener runs once the dialog is shown and pins the sheet fully open. Callers
 * must put the id in the arguments under tripIdKey before showing the dialog, and should set
 * listener.
 */
package app.lanlefen.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import app.util.getTagName
import app.util.logError
import app.util.setClickListenerWithDebounce
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.miroro.sparkdriver.R

class LanleFenDialogFragment2 : BottomSheetDialogFragment() {

    interface OnLanleFenListener {
        fun onOkClicked()
    }

    /**
     * Set by the host. If it is still null when OK is tapped, the dialog closes anyway and only an
     * error is logged.
     */
    var listener: OnLanleFenListener? = null
    val tripIdKey = "displayTripId"

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val lanleFenDialog =
            View.inflate(context, R.layout.sw_trip_canceled_notification, null)
        val okButton = lanleFenDialog.findViewById<Button>(com.miroro.sparkdriver.mx.R.id.okButton)
        val lanleFenTitle =
            lanleFenDialog.findViewById<TextView>(com.miroro.sparkdriver.mx.R.id.lanleFenTitle)
        val lanleFenMessage =
            lanleFenDialog.findViewById<TextView>(com.miroro.sparkdriver.mx.R.id.lanleFenMessage)
        dialog.setContentView(lanleFenDialog)
        dialog.setOnShowListener(BottomSheetShowListener(dialog))

        // arguments!! throws if the fragment was shown without an arguments bundle. A bundle that
        // lacks the key gives null, and the resource formatting prints that as "null".
        val orderId = arguments!!.getString(tripIdKey)
        // With cancelable off, back presses and touches outside do not close the dialog, so the OK
        // button is the only way out.
        isCancelable = false
        lanleFenTitle.text = resources.getString(R.string.order_canceled, orderId)
        lanleFenMessage.text = resources.getString(R.string.order_canceled_message, orderId)

        // Dismiss happens before the callback, so the listener sees the sheet already closing.
        okButton.setClickListenerWithDebounce {
            dialog.dismiss()
            if (listener != null) {
                listener!!.onOkClicked()
            } else {
                logError(getTagName(this), null, "listener is null!!")
            }
        }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Setting peekHeight to the sheet's measured height, together with isHideable false, stops the
     * user from collapsing the sheet below its full size or swiping it away.
     */
    class BottomSheetShowListener(val dialog: Dialog) : DialogInterface.OnShowListener {
        override fun onShow(di: DialogInterface) {
            val bottomSheet =
                dialog.findViewById<FrameLayout>(net.brivovex.ui.R.id.design_bottom_sheet)
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.peekHeight = bottomSheet.height
            behavior.isHideable = false
        }
    }
}
