/*
 * Top-level helpers for the camera permission. hasCameraPermission only checks the grant.
 * requestCameraPermission does nothing when the permission is already held. Otherwise it either
 * shows the rationale dialog, whose grant button requests again through
 * RequestPermissionClickListener, or requests directly with code 100, which
 * BarcodeScanFragment.onRequestPermissionsResult expects. The fragment must be attached, since its
 * activity is cast to a non-null FragmentActivity.
 */
package app.barcode.scan

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.miroro.sparkdriver.R

fun hasCameraPermission(context: Context): Boolean {
    return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
}

fun requestCameraPermission(fragment: Fragment) {
    if (ContextCompat.checkSelfPermission(fragment.activity as FragmentActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.activity as FragmentActivity, Manifest.permission.CAMERA)) {
            showPermissionRationale(fragment)
        } else {
            fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA), 100)
        }
    }
}

/**
 * The cancel button just closes the dialog without requesting anything.
 */
fun showPermissionRationale(fragment: Fragment) {
    AlertDialog.Builder(fragment.context).apply {
        setTitle(context.getString(R.string.grant_permission))
        setMessage(context.getString(R.string.permission_camera))
        setPositiveButton(R.string.grant, RequestPermissionClickListener(fragment))
        setNegativeButton(R.string.cancel, CancelClickListener)
    }.show()
}
