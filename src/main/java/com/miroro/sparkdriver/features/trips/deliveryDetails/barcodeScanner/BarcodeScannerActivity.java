package com.miroro.sparkdriver.features.trips.deliveryDetails.barcodeScanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import barcode.scanner.BarcodeDetector2;
import barcode.scanner.BarcodeResult;

import com.miroro.sparkdriver.R;

import app.data.util.DataUtil;

/**
 * Camera scanner opened for a result by the order item lists (BarcodeScannerFragment2, request
 * 456) once the camera permission is held. It shows the app's camera detector full screen and
 * finishes with RESULT_OK and the scanned value in the "barcode" extra, or RESULT_CANCELED when the
 * detector fails.
 */
public final class BarcodeScannerActivity extends Activity implements BarcodeDetector2.DetectorListener {
    public BarcodeDetector2 barcodeDetector;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        barcodeDetector = DataUtil.createGoogleDetector(this, BarcodeResult.Symbology.UPC_A, BarcodeResult.Symbology.UPC_E, BarcodeResult.Symbology.EAN_8, BarcodeResult.Symbology.EAN_13, BarcodeResult.Symbology.CODE_128).buildUpon().tapToFocus().imageOnly().listener(this).build();
        setContentView(barcodeDetector.getDetectorView());
    }

    @Override
    public void onResume() {
        super.onResume();
        barcodeDetector.start();
    }

    @Override
    public void onPause() {
        barcodeDetector.stop();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        barcodeDetector.release();
        super.onDestroy();
    }

    @Override
    public boolean onBarcodeScanned(BarcodeResult barcodeResult) {
        setResult(RESULT_OK, new Intent().putExtra("barcode", barcodeResult.text));
        finish();
        return true;
    }

    @Override
    public void onError(BarcodeDetector2.DetectorListener.ErrorSeverity errorSeverity, int code) {
        Toast.makeText(this, R.string.unknown_error_try_again, Toast.LENGTH_LONG).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
