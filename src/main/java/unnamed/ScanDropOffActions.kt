/*
 * Runs one of five actions on a ScanDropOffItemsFragment, picked by branch: ask for the camera
 * permission, show the item list, finish the drop-off or report missing items, show the scan
 * instruction sheet, or flip the flash. Branches 1 and 2 collapse the manual barcode sheet and
 * pause the detector before they act on the presenter. A branch outside 0..4 throws
 * NullPointerException.
 */
package unnamed

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.scan.ui.ScanInstructionBottomSheet
import app.dropoff.scan.ScanDropOffItemsFragment
import app.main.driver.model.hasAllItemScannedAtDropOff
import app.barcode.scan.CancelClickListener
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.ui.view.SwipeButton
import app.util.*

class ScanDropOffActions(@JvmField val branch: Int, @JvmField val owner: Any) : () -> Unit {
    override fun invoke() {
        when (branch) {
            0 -> with(owner as ScanDropOffItemsFragment) {
                if (ContextCompat.checkSelfPermission(activity as FragmentActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity as FragmentActivity, Manifest.permission.CAMERA)) {
                        val dialog = AlertDialog.Builder(context)
                        dialog.setTitle(dialog.context.getString(R.string.grant_permission))
                        dialog.setMessage(dialog.context.getString(R.string.permission_camera))
                        dialog.setPositiveButton(R.string.grant, app.barcode.scan.RequestPermissionClickListener(this))
                        dialog.setNegativeButton(R.string.cancel, CancelClickListener)
                        dialog.show()
                    } else {
                        requestPermissions(arrayOf(Manifest.permission.CAMERA), 100)
                    }
                }
            }
            1 -> with(owner as ScanDropOffItemsFragment) {
                bottomSheetBehaviorManualBarcodeBig?.let { it.collapseSheet() }
                pauseDetector()
                presenter.run {
                    // The totes are copied into a new ArrayList, so the view gets its own list
                    // instead of the task's; nothing is shown while view is null.
                    view?.showItemsList(ArrayList(currentTask.totes))
                }
            }
            2 -> with(owner as ScanDropOffItemsFragment) {
                (`_$_findCachedViewById`(R.id.btnProceed) as SwipeButton?)?.reset()
                bottomSheetBehaviorManualBarcodeBig?.let { it.collapseSheet() }
                pauseDetector()
                presenter.run {
                    // Completes only when hasAllItemScannedAtDropOff holds for the current task;
                    // otherwise the missing items dialog is shown, or nothing happens while view
                    // is null.
                    if (currentTask.hasAllItemScannedAtDropOff) completeDropOff()
                    else view?.showMissingItemsDialog()
                }
            }
            3 -> with(owner as ScanDropOffItemsFragment) {
                showBottomSheet(ScanInstructionBottomSheet())
            }
            4 -> with(owner as ScanDropOffItemsFragment) {
                presenter.run {
                    // The toggled value is stored in flashOn before either view call, and the same
                    // value is passed to showFlashState.
                    val isOn = !flashOn
                    flashOn = isOn
                    view?.updateFlashlight()
                    view?.showFlashState(isOn)
                }
            }
            else -> throw NullPointerException()
        }
    }
}
