package app.trip.actions;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import barcode.scanner.b;

import com.google.android.material.snackbar.Snackbar;
import com.miroro.sparkdriver.R;

import java.util.regex.Pattern;

import app.barcode.scan.CancelClickListener;
import app.barcode.scan.RequestPermissionClickListener;

import app.data.util.d;

/**
 * Owns a single camera barcode detector that is built lazily, paused and resumed on demand, and
 * released when the view is destroyed.
 */
public abstract class BarcodeScannerFragment extends BaseToolbarFragment implements b.b_2 {
    public b barcodeDetector;
    // Whitespace/control characters and the "]C1" symbology prefix are stripped from scanned values
    public final String barcodePattern = "([\\p{Z}\\p{C}]|][cC]1)";

    public abstract void onBarcodeValue(String value);

    public abstract void onDetectorViewReady(View view);

    /**
     * Returns null when no detector exists, so a caller can tell that nothing was resumed.
     */
    public final t1.h resumeDetector() {
        b detector = this.barcodeDetector;
        if (detector == null) {
            return null;
        }
        detector.start();
        return t1.h.a;
    }

    public final t1.h pauseDetector() {
        b detector = this.barcodeDetector;
        if (detector == null) {
            return null;
        }
        detector.stop();
        return t1.h.a;
    }

    @Override
    public void onDestroyView() {
        // The detector is stopped, released and nulled before the base teardown, so a later
        // startScanner builds a fresh one.
        pauseDetector();
        b detector = this.barcodeDetector;
        if (detector != null) {
            detector.release();
        }
        this.barcodeDetector = null;
        super.onDestroyView();
        onViewDestroyed();
    }

    @Override
    public void onViewDestroyed() {
    }

    /**
     * A detector is built only if none exists; otherwise the existing one is reused. Either way it
     * is resumed.
     */
    public final void startScanner() {
        if (this.barcodeDetector == null) {
            b detector = d.O(requireActivity(), b2.a.a.a.a_2.CODE_128).buildUpon().tapToFocus().imageOnly().detectionInterval(1000).listener(this).build();
            this.barcodeDetector = detector;
            if (detector != null) {
                View detectorView = detector.getDetectorView();
                t1.m.c.k.d(detectorView, "it.detectorView");
                onDetectorViewReady(detectorView);
            }
        }
        resumeDetector();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        t1.m.c.k.e(permissions, "permissions");
        t1.m.c.k.e(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 is handled here. An empty grantResults array, as from a cancelled
        // request, counts as denied.
        if (requestCode == 100) {
            if (grantResults.length == 0 || grantResults[0] != 0) {
                // The explanatory dialog appears only when m1.k.a.a.e returns true for the camera
                // permission. Otherwise a denial returns silently.
                if (m1.k.a.a.e(requireActivity(), "android.permission.CAMERA")) {
                    t1.m.c.k.e(this, "fragment");
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle(builder.getContext().getString(R.string.grant_permission));
                    builder.setMessage(builder.getContext().getString(R.string.permission_camera));
                    builder.setPositiveButton(R.string.grant, new RequestPermissionClickListener(this));
                    builder.setNegativeButton(R.string.cancel, CancelClickListener.INSTANCE);
                    builder.show();
                }
                return;
            }
            // The scanner starts only after the permission is granted.
            startScanner();
        }
    }

    public final void setFlashEnabled(boolean enabled) {
        // Torch failures are logged and swallowed. Without a detector this does nothing.
        try {
            b detector = this.barcodeDetector;
            if (detector != null) {
                detector.setTorchEnabled(enabled);
            }
        } catch (Exception e) {
            m1.c0.b.H1("BarcodeScannerFragment", e, "Error on disabling flash");
        }
    }

    @Override
    public void onError(b.b_2.a errorSeverity, int code) {
        // Any detector error shows a long toast and pauses scanning. Scanning resumes only through
        // resumeDetector or startScanner.
        Toast.makeText(this.host, R.string.unknown_error_try_again, 1).show();
        m1.c0.b.H1("There was an error trying to scan barcode", null, null);
        pauseDetector();
    }

    /**
     * Always reports the scan as handled after the cleaned value is delivered to onBarcodeValue.
     */
    @Override
    public boolean onBarcodeScanned(b2.a.a.a barcode) {
        t1.m.c.k.e(barcode, "barcode");
        String value = barcode.b;
        t1.m.c.k.d(value, "barcode.value");
        Pattern pattern = Pattern.compile(this.barcodePattern);
        onBarcodeValue(pattern.matcher(value).replaceAll(""));
        return true;
    }

    public final void showScanError(View rootLayout) {
        t1.m.c.k.e(rootLayout, "rootLayout");
        Snackbar make = Snackbar.make(rootLayout, R.string.error_scan_try_manual_option, 0);
        TextView textView = (TextView) make.getView().findViewById(net.brivovex.ui.R.id.snackbar_text);
        t1.m.c.k.d(textView, "message");
        // Allows the error text to wrap to three lines instead of being cut short.
        textView.setMaxLines(3);
        make.show();
    }
}
