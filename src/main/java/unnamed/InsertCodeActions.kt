/*
 * Runs one of three actions on a DockDoorScanFragment, picked by the branch given at construction:
 * ask for the camera permission, open InsertCodeActivity for the door number, or flip the
 * presenter's manual mode. Each branch casts owner to DockDoorScanFragment, so another owner type
 * throws ClassCastException, and a branch outside 0..2 throws NullPointerException.
 */
package unnamed

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.barcode.scan.CancelClickListener
import app.belnerel.doorscan.DockDoorScanFragment
import com.miroro.sparkdriver.R
import com.miroro.swift.belnerel.trips.doorScan.InsertCodeActivity

/**
 * The branch is read on every invoke, so one instance always repeats the same action.
 */
class InsertCodeActions(@JvmField val branch: Int, @JvmField val owner: Any) : () -> Unit {
    override fun invoke() {
        when (branch) {
            0 -> with(owner as DockDoorScanFragment) {
                // Returns without acting when the camera permission is already granted.
                if (ContextCompat.checkSelfPermission(activity as FragmentActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity as FragmentActivity, Manifest.permission.CAMERA)) {
                        val dialog = AlertDialog.Builder(context)
                        dialog.setTitle(dialog.context.getString(R.string.grant_permission))
                        dialog.setMessage(dialog.context.getString(R.string.permission_camera))
                        dialog.setPositiveButton(R.string.grant, app.barcode.scan.RequestPermissionClickListener(this))
                        dialog.setNegativeButton(R.string.cancel, CancelClickListener)
                        dialog.show()
                    } else {
                        // When no rationale is due, the system prompt is raised directly with
                        // request code 100.
                        requestPermissions(arrayOf(Manifest.permission.CAMERA), 100)
                    }
                }
            }
            1 -> with(owner as DockDoorScanFragment) {
                // Does nothing while sortCenterActivity is null. The entry screen is pre-filled
                // with the presenter's doorNum, and the result returns with request code 234.
                sortCenterActivity?.let {
                    startActivityForResult(InsertCodeActivity.createIntent(it, presenter.doorNum), 234)
                }
            }
            2 -> with(owner as DockDoorScanFragment) {
                // Writes the inverse of the current manualMode.
                presenter.run { setManualMode(!manualMode) }
            }
            else -> throw NullPointerException()
        }
    }
}
