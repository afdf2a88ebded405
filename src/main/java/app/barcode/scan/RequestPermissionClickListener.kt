/*
 * Grant-button handler that closes the dialog, then asks the fragment for camera permission with
 * request code 100, as onRequestPermissionsResult checks.
 */
package app.barcode.scan

import android.Manifest
import android.content.DialogInterface
import androidx.fragment.app.Fragment

class RequestPermissionClickListener(private val fragment: Fragment): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
        fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA), 100)
    }
}
