/*
 * Opens a barcode scanner screen only once the camera permission is held, and asks for that
 * permission first when it is missing. startScannerOrRequestPermission either launches the scanner
 * right away or requests the permission, showing an explanation dialog first when Android says one
 * is due. The dialog's grant button makes the same request. The system's answer comes back through
 * onRequestPermissionsResult under the shared code 100. A grant launches the scanner; a denial
 * shows the dialog again only while a rationale is still due. onDestroyView forwards to the
 * onViewDestroyed hook for subclasses.
 */
package app.trip.actions

import android.Manifest.permission.CAMERA
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.miroro.sparkdriver.R
import com.miroro.sparkdriver.features.trips.deliveryDetails.barcodeScanner.BarcodeScannerActivity

open class BarcodeScannerFragment2 : BaseToolbarFragment() {

    /**
     * A stateless listener shared by every dialog for the negative button; cancelling closes the
     * dialog without making any permission request.
     */
    object CancelClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            dialogInterface.cancel()
        }
    }

    /**
     * The result is the shown AlertDialog when the rationale path runs, and otherwise whatever the
     * request or launch call returns, so the value only tells which branch ran.
     */
    fun startScannerOrRequestPermission(): Any {
        // The host must be a FragmentActivity; a detached fragment or another host type makes this
        // cast throw.
        return if (ContextCompat.checkSelfPermission(host as FragmentActivity, CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //Request the camera permission
            if (ActivityCompat.shouldShowRequestPermissionRationale(host as FragmentActivity, CAMERA)) {
                showPermissionDialog()
            } else {
                // Code 100 must match the check in onRequestPermissionsResult, or the grant would
                // never start the scanner.
                requestPermissions(arrayOf(CAMERA), 100)
            }
        } else {
            // The scanner's result comes back to this fragment under request code 456.
            startActivityForResult(Intent(host, BarcodeScannerActivity::class.java), 456)
        }
    }

    fun showPermissionDialog(): AlertDialog {
        val dialog = AlertDialog.Builder(host)
        dialog.setTitle(getString(R.string.grant_permission))
        dialog.setMessage(getString(R.string.permission_camera))
        // The dialog is cancelled before the request so that it does not stay on screen behind the
        // system permission prompt.
        dialog.setPositiveButton(R.string.grant) { dialogInterface, i ->
            dialogInterface.cancel()
            requestPermissions(arrayOf(CAMERA),
                    100)
        }
        dialog.setNegativeButton(R.string.cancel, CancelClickListener)
        return dialog.show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 100) {
            // An empty grantResults array, as when the request is interrupted, is handled as a
            // denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(Intent(host, BarcodeScannerActivity::class.java), 456)
            } else {
                var canceled = false
                // This returns false once the user has chosen not to be asked again, so in that
                // case the denial ends without any dialog.
                if (ActivityCompat.shouldShowRequestPermissionRationale(host as FragmentActivity, CAMERA)) canceled = true

                if (canceled) {
                    showPermissionDialog()
                }
            }
        }
    }

    override fun onViewDestroyed() {
        // override onViewDestroyed in derived fragment
    }

    /**
     * super runs first, so subclasses see the view already torn down when the hook is called.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        onViewDestroyed()
    }
}
