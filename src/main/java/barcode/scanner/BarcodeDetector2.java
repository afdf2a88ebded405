/*
 * Declares a barcode detector contract. A chained DetectorBuilder gathers options such as
 * detection interval, scan sound, torch and tap-to-focus, and build() yields the detector, while
 * buildUpon() returns a builder from an existing detector. Results and errors reach a
 * DetectorListener. The detector exposes its view, setters that mirror the builder options, and
 * start, stop and release.
 */
package barcode.scanner;

import android.net.Uri;
import android.view.View;

public interface BarcodeDetector2 {

    public interface DetectorBuilder {
        BarcodeDetector2 build();

        DetectorBuilder detectionInterval(int interval);

        DetectorBuilder imageOnly();

        DetectorBuilder listener(DetectorListener detectorListener);

        DetectorBuilder scanSound(int soundRes);

        DetectorBuilder scanSound(Uri soundUri);

        DetectorBuilder soundEnabled(boolean enabled);

        DetectorBuilder tapToFocus();

        DetectorBuilder torchEnabled(boolean enabled);
    }

    public interface DetectorListener {

        /**
         * An error carries one of these two severities plus an int status code.
         */
        public enum ErrorSeverity {
            ERROR,
            WARNING
        }

        boolean onBarcodeScanned(BarcodeResult barcodeResult);

        void onError(ErrorSeverity errorSeverity, int statusCode);
    }

    DetectorBuilder buildUpon();

    View getDetectorView();

    void release();

    void setDetectionInterval(int interval);

    void setDetectorSound(int soundResId);

    void setDetectorSound(Uri uri);

    void setImageEnabled(boolean enabled);

    void setListener(DetectorListener detectorListener);

    void setSoundEnabled(boolean enabled);

    void setTapToFocusEnabled(boolean enabled);

    void setTorchEnabled(boolean enabled);

    void start();

    void stop();
}
