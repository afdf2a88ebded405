/*
 * Runs a full-screen camera scan screen whose layout and views are looked up by name in the host
 * app's package. onCreate wires the cancel button to finish with RESULT_CANCELED, arms an optional
 * timeout that finishes with RESULT_OK and a TIMED_OUT intent, then starts the detector view if
 * camera permission is already granted, or else asks for it. Decoded results and errors go to
 * handler objects built around this activity. onDestroy cancels any pending timeout and stops the
 * detector, and a permission answer finishes the activity either way.
 */
package com.miroro.cordova.barcodescanner;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.talbemex.dis.DMSDetectorView;

import java.util.HashSet;

import app.scanner.device.CameraPermissionListener;
import app.scanner.device.TalbemexErrorHandler;
import app.scanner.device.TalbemexResultHandler;
import app.scanner.device.TorchToggleBinder;
import androidx.core.app.ActivityCompat;
import reader.core.Reader2;

public class TalbemexScannerActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {

    public DMSDetectorView detectorView;
    public TextView cancelButton;
    public TextView torchButton;
    public String packageName;
    public Resources resources;
    /**
     * Seconds read from the INPUT.TIMEOUT extra; 0, the default when the extra is absent, or any
     * negative value means no timeout is armed.
     */
    public Long timeoutSeconds;
    public Runnable timeoutRunnable;
    public Handler timeoutHandler;
    public boolean active = false;

    public TalbemexScannerActivity() {
        new HashSet<>();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.packageName = this.getApplication().getPackageName();
        resources = this.getApplication().getResources();

        // getIdentifier resolves names at runtime and returns 0 when the host package has no such
        // resource, so these layout and id names must exist in the app.
        int landscapeId = resources.getIdentifier("activity_cordova_talbemex_scanner", "layout", packageName);
        setContentView(landscapeId);

        int torchId = this.resources.getIdentifier("torch", "id", this.packageName);
        torchButton = (TextView) findViewById(torchId);

        int cancelId = this.resources.getIdentifier("cancel", "id", this.packageName);
        cancelButton = (TextView) findViewById(cancelId);

        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            });
        }

        Intent intent = getIntent();
        timeoutSeconds = intent.getLongExtra("com.miroro.cordova.barcodescanner.INPUT.TIMEOUT", 0);
        if (timeoutSeconds > 0) {
            timeoutHandler = new Handler();
            // The timeout reports RESULT_OK, so a caller can only tell a timeout apart from a scan
            // by this intent's action.
            final Intent handlerIntent = new Intent("com.miroro.cordova.barcodescanner.cordova.TIMED_OUT");
            timeoutRunnable = new Runnable() {
                @Override
                public void run() {
                    setResult(RESULT_OK, handlerIntent);
                    finish();
                }
            };
            // The delay is in milliseconds, so a 30-second extra posts the runnable 30000 ms
            // later.
            timeoutHandler.postDelayed(timeoutRunnable, timeoutSeconds * 1000);
        }

        // Without permission, detectorView is never assigned and stays null, which onDestroy
        // checks before touching it.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            int detectorViewId = resources.getIdentifier("dmsDetectorView", "id", this.packageName);
            detectorView = (DMSDetectorView) this.findViewById(detectorViewId);
            detectorView.setImageOnly(true);
            // combineSymbologies merges all listed formats into one int, which initialize receives
            // as the set of formats to decode.
            int allFormats = Reader2.combineSymbologies(
                    Reader2.ImageSymbology.Image_Talbemex, Reader2.ImageSymbology.Image_1D_UPCA, Reader2.ImageSymbology.Image_1D_UPCE,
                    Reader2.ImageSymbology.Image_1D_EAN13, Reader2.ImageSymbology.Image_1D_EAN8, Reader2.ImageSymbology.Image_1D_Code39,
                    Reader2.ImageSymbology.Image_1D_Code128, Reader2.ImageSymbology.Image_1D_DataBar, Reader2.ImageSymbology.Image_1D_DataBar_Expanded,
                    Reader2.ImageSymbology.Image_QRCode, Reader2.ImageSymbology.Image_1D_ITF_GTIN_14, Reader2.ImageSymbology.Image_1D_ITF_Variable
            );
            // If this setup throws, the activity finishes with RESULT_CANCELED.
            try {
                detectorView.initialize(allFormats, null, new TalbemexResultHandler(this), new TalbemexErrorHandler(this));
            } catch (Exception e) {
                setResult(RESULT_CANCELED);
                finish();
                // Returning here skips tap focus, torch binding and resume, which all need a
                // detector that initialized without error.
                return;
            }
            detectorView.setTapFocusState(true);
            TorchToggleBinder torchToggleBinder = new TorchToggleBinder(this);
            detectorView.setNotifyListener(torchToggleBinder);
            detectorView.resume();
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                // Explain to the user why the camera permission is needed.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("You have not granted permission to use the camera.  In order to perform barcode scanning, the app would like to use the camera.")
                        .setTitle("Permissions required");
                // CameraPermissionListener receives the dialog's OK press, with this activity
                // passed in twice.
                builder.setPositiveButton(android.R.string.ok, new CameraPermissionListener(this, this));
                AlertDialog dialog = builder.create();
                dialog.show();
            } else {

                // This request code must match the case in onRequestPermissionsResult, or the
                // answer is ignored there.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                        301010);
            }

        }
    }

    @Override
    public void onDestroy() {
        // Removing the runnable keeps a pending timeout from calling setResult and finish after
        // the activity is gone.
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }
        if (detectorView != null) {
            detectorView.pause();
            detectorView.stopProcessing();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 301010: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    finish();

                } else {
                    finish();
                }
                return;
            }
        }
    }
}
