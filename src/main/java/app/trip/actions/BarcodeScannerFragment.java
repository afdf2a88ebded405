/*
 * Base fragment for camera scanning of Code 128 barcodes. Subclasses place the camera view in
 * onDetectorViewReady and receive each cleaned scan in onBarcodeValue. startScanner builds the
 * detector once and starts it, and pauseDetector and resumeDetector stop and restart it.
 * onDestroyView stops, releases and drops the detector, so the next startScanner builds a new one.
 * A camera-permission result with request code 100 starts the scanner when granted, and detector
 * errors show a toast and pause scanning.
 */
package app.trip.actions;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import barcode.scanner.BarcodeDetector2;

import com.google.android.material.snackbar.Snackbar;
import com.miroro.sparkdriver.R;

import java.util.regex.Pattern;

import app.barcode.scan.CancelClickListener;
import app.barcode.scan.RequestPermissionClickListener;

import app.data.util.DataUtil;

public abstract class BarcodeScannerFragment extends BaseToolbarFragment implements BarcodeDetector2.DetectorListener {
    /**
     * Null until startScanner builds it and null again after onDestroyView, so every use checks
     * for null first.
     */
    public BarcodeDetector2 barcodeDetector;
    // Whitespace/control characters and the "]C1" symbology prefix are stripped from scanned values
    public final String barcodePattern = "([\\p{Z}\\p{C}]|][cC]1)";

    public abstract void onBarcodeValue(String value);

    public abstract void onDetectorViewReady(View view);

    /**
     * Returns Unit when a detector was started and null when none exists, so callers can tell the
     * two cases apart.
     */
    public final kotlin.Unit resumeDetector() {
        BarcodeDetector2 detector = this.barcodeDetector;
        if (detector == null) {
            return null;
        }
        detector.start();
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Uses the same contract as resumeDetector: null means there was no detector to stop.
     */
    public final kotlin.Unit pauseDetector() {
        BarcodeDetector2 detector = this.barcodeDetector;
        if (detector == null) {
            return null;
        }
        detector.stop();
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public void onDestroyView() {
        // The detector is stopped before it is released, then dropped so that a recreated view
        // gets a fresh one from startScanner.
        pauseDetector();
        BarcodeDetector2 detector = this.barcodeDetector;
        if (detector != null) {
            detector.release();
        }
        this.barcodeDetector = null;
        super.onDestroyView();
        // Subclass hook, called only after the base class has torn its view down.
        onViewDestroyed();
    }

    @Override
    public void onViewDestroyed() {
    }

    public final void startScanner() {
        if (this.barcodeDetector == null) {
            // Only Code 128 is read. Tap-to-focus and image-only are enabled, detectionInterval is
            // set to 1000, and this fragment receives both results and errors.
            BarcodeDetector2 detector = DataUtil.createGoogleDetector(requireActivity(), barcode.scanner.BarcodeResult.Symbology.CODE_128).buildUpon().tapToFocus().imageOnly().detectionInterval(1000).listener(this).build();
            this.barcodeDetector = detector;
            // If the builder yields null, no view is handed to the subclass and the resumeDetector
            // call below does nothing.
            if (detector != null) {
                View detectorView = detector.getDetectorView();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(detectorView, "it.detectorView");
                onDetectorViewReady(detectorView);
            }
        }
        // Runs on every call, so calling startScanner again with an existing detector just
        // restarts it.
        resumeDetector();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permissions, "permissions");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes only reach the base class.
        if (requestCode == 100) {
            // An empty grantResults array, as from an interrupted request, counts as a denial.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // The explanatory dialog appears only when androidx.core.app.ActivityCompat.e returns true for the camera
                // permission. Otherwise a denial returns silently.
                if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), "android.permission.CAMERA")) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this, "fragment");
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle(builder.getContext().getString(R.string.grant_permission));
                    builder.setMessage(builder.getContext().getString(R.string.permission_camera));
                    builder.setPositiveButton(R.string.grant, new RequestPermissionClickListener(this));
                    builder.setNegativeButton(R.string.cancel, CancelClickListener.INSTANCE);
                    builder.show();
                }
                return;
            }
            // Permission granted: the detector is built if needed and then started.
            startScanner();
        }
    }

    /**
     * Does nothing when there is no detector; any exception from the torch is logged, not thrown.
     */
    public final void setFlashEnabled(boolean enabled) {
        try {
            BarcodeDetector2 detector = this.barcodeDetector;
            if (detector != null) {
                detector.setTorchEnabled(enabled);
            }
        } catch (Exception e) {
            app.util.AppUtilsKt.logError("BarcodeScannerFragment", e, "Error on disabling flash");
        }
    }

    @Override
    public void onError(BarcodeDetector2.DetectorListener.ErrorSeverity errorSeverity, int code) {
        // The severity and code are not used: every error gets the same toast and stops scanning.
        Toast.makeText(this.host, R.string.unknown_error_try_again, Toast.LENGTH_LONG).show();
        app.util.AppUtilsKt.logError("There was an error trying to scan barcode", null, null);
        pauseDetector();
    }

    @Override
    public boolean onBarcodeScanned(barcode.scanner.BarcodeResult barcode) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(barcode, "barcode");
        String value = barcode.text;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "barcode.value");
        // Example: "]C1AB 12\n" loses the prefix, the space and the newline, so onBarcodeValue
        // receives "AB12".
        Pattern pattern = Pattern.compile(this.barcodePattern);
        onBarcodeValue(pattern.matcher(value).replaceAll(""));
        // Returns true for every scan, even one that cleans down to an empty string.
        return true;
    }

    public final void showScanError(View rootLayout) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rootLayout, "rootLayout");
        Snackbar make = Snackbar.make(rootLayout, R.string.error_scan_try_manual_option, Snackbar.LENGTH_LONG);
        TextView textView = (TextView) make.getView().findViewById(net.brivovex.ui.R.id.snackbar_text);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "message");
        // Allows up to three lines of message text before the Snackbar is shown.
        textView.setMaxLines(3);
        make.show();
    }
}
