/*
 * Fixes a bottom sheet dialog fully expanded when it appears. When the dialog shows, the listener
 * checks that the content view's parent is laid out by a CoordinatorLayout and looks up the
 * dialog's design_bottom_sheet view. It then replaces that layout's behavior with a
 * NoDragBottomSheetBehavior that stays expanded and cannot be hidden. If either check fails,
 * nothing is changed.
 */
package app.ui.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.miroro.sparkdriver.ui.NoDragBottomSheetBehavior
import net.brivovex.ui.R

class BottomSheetShowListener(private val host: BaseBottomSheetDialogFragment,
                              private val contentView: View,
                              private val dialog: Dialog): DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface?) {
        (contentView.parent as View).layoutParams
            ?.let { it as? CoordinatorLayout.LayoutParams }
            ?.let { layoutParams ->
                dialog.findViewById<View>(R.id.design_bottom_sheet)?.let { bottomSheet ->
                    bottomSheet.requestLayout()

                    val behavior = NoDragBottomSheetBehavior<View>()

                    behavior.apply {
                        state = BottomSheetBehavior.STATE_EXPANDED
                        // Uses the sheet's height at show time. requestLayout only schedules a new
                        // layout pass, so this reads the current measured height.
                        peekHeight = bottomSheet.height
                        isHideable = false
                    }
                    layoutParams.behavior = behavior
                }
            }
    }
}
