/*
 * Asks whether to open an upcoming delivery through a non-cancelable, non-draggable sheet. Yes
 * passes the partner task from the fragment arguments to an RxJava Observer that the creator
 * assigns. Both buttons dismiss the sheet first, and No does nothing more.
 */
package app.partners.settings

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.coordinatorlayout.widget.CoordinatorLayout
import io.reactivex.Observer
import app.util.disableBottomSheetDraggable
import app.util.setClickListenerWithDebounce
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.data.model.partners.PartnerTask

class UpcomingDeliveryBottomSheet : BottomSheetDialogFragment() {

    /**
     * Receives only onNext with partnerTask on Yes; this sheet never sends onComplete or onError.
     */
    lateinit var partnerTaskDetailsObserver: Observer<PartnerTask>
    lateinit var partnerTask: PartnerTask

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        val contentView = View.inflate(context, R.layout.bottom_sheet_upcoming_delivery_partners, null)
        dialog.setContentView(contentView)

        // The arguments must hold the task as a Serializable under this key; without arguments
        // partnerTask stays unassigned.
        arguments?.let { bundle ->
            partnerTask = bundle.getSerializable("UpcomingDeliveryBottomSheet.partnerTask") as PartnerTask
        }

        ((contentView.parent as View).layoutParams as? CoordinatorLayout.LayoutParams)?.let {
            disableBottomSheetDraggable(contentView, it)
        }

        isCancelable = false

        contentView.findViewById<Button>(R.id.btnYes).setClickListenerWithDebounce(onClick = UpcomingDeliveryClick(TYPE_YES, this))
        contentView.findViewById<Button>(R.id.btnNo).setClickListenerWithDebounce(onClick = UpcomingDeliveryClick(TYPE_NO, this))

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class UpcomingDeliveryClick(
        val kind: Int,
        private val fragment: UpcomingDeliveryBottomSheet
    ) : () -> Unit {
        override fun invoke() {
            // Dismissal is requested before onNext, so the observer is notified while the sheet is
            // already closing.
            fragment.dismiss()
            when (kind) {
                TYPE_YES -> {
                    fragment.partnerTaskDetailsObserver.onNext(fragment.partnerTask)
                }
            }
        }
    }

    companion object {
        const val TYPE_YES = 0
        const val TYPE_NO = 1
    }

}
