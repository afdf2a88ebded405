/*
 * Base fragment for a trip step that scans barcodes with a camera detector and passes each cleaned
 * result to a subclass. startScanning builds the detector once, hands its view to addDetectorView
 * and starts it. The detector then calls onBarcodeScanned, which strips the text and calls
 * handleBarcode, or onError, which stops scanning and finishes the activity. onDestroyView stops
 * and releases the detector and clears the field, so the next startScanning builds a new one for
 * the new view. Permission results with request code 100 either start scanning or show the
 * rationale dialog again.
 */
package app.barcode.scan

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import app.belnerel.trip.TripStepFragment
import app.util.logError
import app.data.util.DataUtil
import barcode.scanner.BarcodeDetector2
import barcode.scanner.BarcodeDetector2.DetectorListener
import barcode.scanner.BarcodeDetector2.DetectorListener.ErrorSeverity
import barcode.scanner.BarcodeResult
import barcode.scanner.BarcodeResult.Symbology
import com.miroro.sparkdriver.R
import java.util.regex.Pattern

abstract class BarcodeScanFragment : TripStepFragment(), DetectorListener {

    /**
     * Null until startScanning builds it, and null again after onDestroyView.
     */
    private var detector: BarcodeDetector2? = null

    fun startScanning() {
        // The detector is built and its view added only once; a second call just restarts it. If
        // sortCenterActivity is null, nothing is built and startDetector does nothing.
        if (detector == null) {
            sortCenterActivity?.let {
                val builder = DataUtil.createGoogleDetector(it, *Symbology.values())
                        .buildUpon()
                        .tapToFocus()
                        .imageOnly()
                        .detectionInterval(1000)
                        .listener(this)
                detector = builder.build()
            }

            detector?.let {
                addDetectorView(it.detectorView)
            }
        }
        startDetector()
    }

    abstract fun addDetectorView(detectorView: View)

    fun startDetector() = detector?.start()

    fun stopDetector() = detector?.stop()

    override fun onBarcodeScanned(result: BarcodeResult): Boolean {
        var upc = result.text
        // Strips separators, control characters and the "]C1" prefix
        val stripPattern = Pattern.compile("([\\p{Z}\\p{C}]|][cC]1)")
        val stripMatcher = stripPattern.matcher(upc)
        // For example "]C1 0123 4567" becomes "01234567".
        upc = stripMatcher.replaceAll("")
        handleBarcode(upc)
        return true
    }

    abstract fun handleBarcode(result: String)

    override fun onDestroyView() {
        stopDetector()
        detector?.release()
        detector = null
        super.onDestroyView()
    }

    override fun onError(severity: ErrorSeverity, errorCode: Int) {
        Toast.makeText(sortCenterActivity, R.string.unknown_error_try_again, Toast.LENGTH_LONG).show()
        logError("There was an error trying to scan barcode", null, null)
        stopDetector()
        sortCenterActivity?.finish()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked; if the user denies and no rationale may be
        // shown, nothing happens.
        if (requestCode == 100 && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScanning()
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(sortCenterActivity as FragmentActivity, Manifest.permission.CAMERA)) {
                AlertDialog.Builder(context).apply {
                    setTitle(context.getString(R.string.grant_permission))
                    setMessage(context.getString(R.string.permission_camera))
                    setPositiveButton(R.string.grant, RequestPermissionClickListener(this@BarcodeScanFragment))
                    setNegativeButton(R.string.cancel, CancelClickListener)
                }.show()
            }
        }
    }

    fun setBusyState(isBusy: Boolean) {
        try {
            // The torch follows the busy flag, and any failure only shows a toast.
            detector?.setTorchEnabled(isBusy)
        } catch (exception: Exception) {
            Toast.makeText(sortCenterActivity, R.string.unable_to_turn_flash, Toast.LENGTH_LONG).show()
        }
    }
}
