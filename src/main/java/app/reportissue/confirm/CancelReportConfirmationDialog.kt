/*
 * Shows a bottom sheet asking the user to confirm cancelling a report, with Yes and No buttons and
 * no other way to close it. Both buttons dismiss the sheet, and Yes then calls onConfirmed on the
 * listener if one is set. The listener comes from newInstance, or is looked up in onAttach when it
 * was never assigned. When the sheet's container uses CoordinatorLayout params, dragging is
 * switched off through disableBottomSheetDraggable.
 */
package app.reportissue.confirm

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.ui.SparkDriverApplication
import app.di2.AppComponent
import app.util.disableBottomSheetDraggable
import app.util.setClickListenerWithDebounce
import kotlinx.android.synthetic.main.bottom_sheet_cancel_report_confirmation.view.*

class CancelReportConfirmationDialog : BottomSheetDialogFragment() {

    interface Listener {
        fun onConfirmed()
    }

    // Assigned by newInstance. After recreation it is taken from the parent fragment or activity
    // when either implements Listener; otherwise tapping Yes only closes the sheet.
    lateinit var listener: Listener

    override fun onAttach(context: Context) {
        (SparkDriverApplication.getInstance().appComponent as AppComponent)
        super.onAttach(context)
        // Skips the lookup when newInstance already set a listener, so an explicit listener wins
        // over the parent fragment, which in turn is tried before the activity.
        if (!::listener.isInitialized) {
            (parentFragment as? Listener ?: context as? Listener)?.let { listener = it }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val contentView = View.inflate(context, R.layout.bottom_sheet_cancel_report_confirmation, null)
        dialog.setContentView(contentView)
        // The sheet's container sits in a CoordinatorLayout; only then can its behaviour be configured
        (contentView.parent as View).layoutParams.apply {
            (this as? CoordinatorLayout.LayoutParams)?.run {
                disableBottomSheetDraggable(contentView, this)
            }
        }
        // Back presses and outside taps no longer close the sheet, so only the two buttons can
        // dismiss it.
        isCancelable = false

        contentView.btnYes.setClickListenerWithDebounce {
            dismiss()
            // The check avoids an UninitializedPropertyAccessException when no listener was found,
            // and the callback runs after the dismiss has been requested.
            if (::listener.isInitialized) listener.onConfirmed()
        }
        contentView.btnNo.setClickListenerWithDebounce {
            dismiss()
        }

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(listener: Listener): DialogFragment {
            return CancelReportConfirmationDialog().also { fragment ->
                fragment.listener = listener
            }
        }
    }
}
