/*
 * Asks the user to confirm opting out through a non-cancelable, non-draggable sheet with Yes and
 * No buttons. Each click runs an OptOutClick that sends an analytics event for the choice and then
 * dismisses the sheet. Yes also calls the OptOutListener that the creator assigned, before the
 * event is sent. The analytics manager comes from the application component in onCreate, before
 * any button exists.
 */
package app.partners.settings

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.analytics.events.TaasAnalytics
import app.util.disableBottomSheetDraggable
import app.util.setClickListenerWithDebounce
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.ui.SparkDriverApplication

/**
 * Bottom sheet shown when a user chooses to opt out of all jobs.
 */
class OptOutConfirmationBottomSheet : BottomSheetDialogFragment() {
    /**
     * Used only by the click handlers, to build and send one event per choice.
     */
    lateinit var taasAnalyticsManager: TaasAnalytics

    /**
     * Must be assigned by the creator before Yes can be pressed; only the Yes path reads it.
     */
    lateinit var listener: OptOutListener


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here because onCreate runs before onCreateDialog, whose buttons send events.
        taasAnalyticsManager = (SparkDriverApplication.getInstance()
            .appComponent as app.di2.AppComponent)
            .taasAnalyticsManager
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        val contentView =
            View.inflate(context, R.layout.bottom_sheet_opt_out_confirmation, null)
        dialog.setContentView(contentView)

        ((contentView.parent as View).layoutParams as? CoordinatorLayout.LayoutParams)?.let {
            disableBottomSheetDraggable(
                contentView,
                it
            )
        }

        isCancelable = false

        contentView.findViewById<Button>(R.id.btnYes).setClickListenerWithDebounce(onClick = OptOutClick(TYPE_YES, this))
        contentView.findViewById<Button>(R.id.btnNo).setClickListenerWithDebounce(onClick = OptOutClick(TYPE_NO, this))

        return dialog
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * One instance per button, and kind picks the branch. Yes notifies the listener and then sends
     * its event, No only sends its event, and every path ends in dismiss.
     */
    private class  OptOutClick(
        val kind: Int,
        private val fragment: OptOutConfirmationBottomSheet
    ) : () -> Unit {
        override fun invoke() {
            when (kind) {
                TYPE_YES -> {
                    fragment.listener.onOptOutConfirmed()
                    fragment.taasAnalyticsManager.sendEvent(fragment.taasAnalyticsManager.buildTaasEvent("taas", "TAASClickedSoonDeliveryYES", "Contoso", "onboarding"))
                }
                TYPE_NO -> {
                    fragment.taasAnalyticsManager.sendEvent(fragment.taasAnalyticsManager.buildTaasEvent("taas", "TAASClickedSoonDeliveryNO", "Contoso", "onboarding"))
                }
            }
            fragment.dismiss()
        }
    }

    /**
     * implement this in the activity/fragment that creates this bottom sheet.
     */
    interface OptOutListener {
        /**
         * Called only from the Yes branch, before the event is sent and the sheet is dismissed.
         */
        fun onOptOutConfirmed()
    }

    companion object {
        private const val TYPE_YES = 0
        private const val TYPE_NO = 1
    }
}
