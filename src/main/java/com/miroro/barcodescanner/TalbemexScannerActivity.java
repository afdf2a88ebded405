/*
 * Runs a camera barcode scanner screen and reports back to its caller through setResult. onCreate
 * reads an optional timeout and calls initScanner, which builds the layout, arms the timeout and
 * then either asks for the camera permission or configures and starts scannerView with detection,
 * error and notify callbacks. onRequestPermissionsResult calls initScanner again after a grant, or
 * finishes after a denial. The caller gets RESULT_CANCELED from the cancel button or a failed
 * setup, and RESULT_OK with a TIMED_OUT intent action when the timer fires; onDestroy cancels the
 * timer and calls scannerView.d() if the scanner was built.
 */
package com.miroro.barcodescanner;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.talbemex.dis.DMSDetectorView;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.scanner.callbacks.DetectionCallback;
import com.scanner.callbacks.ErrorCallback;
import com.scanner.callbacks.NotifyCallback;
import com.scanner.callbacks.PermissionDialogClickListener;
import com.lanletra.ern.container.R;

import app.detector.view.c;
import reader.core.b;

public class TalbemexScannerActivity extends Activity implements
        ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Assigned only in the permission-granted branch of initScanner, so it stays null while the
     * permission is missing, which is why onDestroy checks it.
     */
    public DMSDetectorView scannerView;
    public TextView torchView;
    public Context appContext;
    public Handler timeoutHandler;
    public Runnable timeoutTask;
    /**
     * Seconds read from the TIMEOUT extra; 0, the default when the extra is absent, leaves the
     * timeout off.
     */
    public Long timeoutSeconds;

    /**
     * Request code that onRequestPermissionsResult compares against to recognise the answer to its
     * own camera request.
     */
    private final static int PERMISSIONS_CAMERA = 301010;
    public boolean pendingLaunch = false;

    /**
     * SplitCompat lets this activity reach code and resources from on-demand split modules; any
     * exception is swallowed so the activity still opens.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            SplitCompat.installActivity(this);
        } catch (Exception e) {
            // Do nothing
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeoutSeconds = getIntent().getLongExtra("com.miroro.barcodescanner.INPUT.TIMEOUT", 0);
        appContext = getApplicationContext();
        initScanner();
    }

    /**
     * Runs from onCreate and again after a permission grant, so it first removes any pending
     * timeout; without that the second pass would leave two timers running. The second pass also
     * restarts the timeout from its full length.
     */
    private void initScanner() {
        if (timeoutHandler != null && timeoutTask != null) {
            timeoutHandler.removeCallbacks(timeoutTask);
        }
        setContentView(R.layout.activity_talbemex_scanner);

        torchView = findViewById(R.id.torch);

        TextView cancel = findViewById(R.id.cancel);

        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            });
        }

        // With a TIMEOUT extra of 30, for example, the task runs after 30 * 1000 = 30000 ms,
        // unless onDestroy or a later initScanner pass removes it first.
        if (timeoutSeconds > 0) {
            // Handle timeout
            timeoutHandler = new Handler();
            timeoutTask = new Runnable() {
                @Override
                public void run() {
                    // RESULT_OK carrying this action lets the caller recognise a timeout by the
                    // intent action rather than by the result code.
                    Intent resultIntent = new Intent("com.miroro.barcodescanner.TIMED_OUT");
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                }
            };

            timeoutHandler.postDelayed(timeoutTask,
                    (timeoutSeconds*1000));
        }
        // While the permission is missing nothing is configured on scannerView; the scanner is
        // only built on the initScanner pass that follows a grant.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {

                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                String text = "You have not granted permission to use the camera.  In " +
                        "order to perform barcode scanning, the app would like to use the camera.";
                builder.setMessage(text)
                        .setTitle("Permissions required");

                builder.setPositiveButton(android.R.string.ok, new PermissionDialogClickListener(this, this));

                AlertDialog dialog = builder.create();
                dialog.show();

            } else {

                // No explanation needed, we can request the permission.

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        PERMISSIONS_CAMERA);
            }
        } else {
            scannerView = findViewById(R.id.dmsDetectorView);

            scannerView.setImageOnly(true);

            // Show detection region mask
            scannerView.B = true;
            // D is filled at most once per scannerView: sized -1 by -1, which is MATCH_PARENT in
            // both directions, added as a child of s, raised above its siblings and given the
            // region C.
            if (scannerView.D == null) {
                scannerView.D = new c(appContext);
                scannerView.D.setLayoutParams(new FrameLayout.LayoutParams(new LinearLayout.LayoutParams(-1, -1)));
                scannerView.s.addView(scannerView.D);
                scannerView.D.bringToFront();
                scannerView.D.setRegion(scannerView.C);
            }
            View regionView = scannerView.D;
            if (regionView != null) {
                regionView.setVisibility(scannerView.B ? View.VISIBLE : View.INVISIBLE);
            }

            // Setup detection callback
            DetectionCallback detectionOptions = new DetectionCallback(TalbemexScannerActivity.this);
            ErrorCallback errorsCallback = new ErrorCallback(TalbemexScannerActivity.this);

            // These twelve entries go to b.a, and its int result becomes the first argument of
            // scannerView.c.
            b.g[] enabled = {
                    b.c.a,
                    b.c.b,
                    b.c.j,
                    b.c.k,
                    b.c.l,
                    b.c.m,
                    b.c.n,
                    b.c.o,
                    b.c.p,
                    b.c.q,
                    b.c.r,
                    b.c.s
            };
            int enabledSymbologies = b.a(enabled);
            try{
                // If this throws, the activity finishes with RESULT_CANCELED.
                scannerView.c(enabledSymbologies, null, detectionOptions, errorsCallback);
            } catch (Exception e){
                // Something went wrong
                setResult(RESULT_CANCELED);
                // Returning here skips tap-to-focus, the notify listener and scannerView.e() on an
                // activity that is already finishing.
                finish();
                return;
            }

            // Enable tap to focus
            scannerView.setTapFocusState(true);

            NotifyCallback notifyCallback = new NotifyCallback(TalbemexScannerActivity.this);
            scannerView.setNotifyListener(notifyCallback);

            scannerView.e();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        // Other request codes are ignored. A grant reruns initScanner, which now takes the
        // permitted branch, while a denial or an empty result array finishes without setResult, so
        // the caller gets Android's default RESULT_CANCELED.
        if (requestCode == PERMISSIONS_CAMERA) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                initScanner();
            } else {
                // Permission denied, close the scanner.
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Handle timeout
        if (timeoutHandler != null && timeoutTask != null) {
            // Removing the task keeps a pending timeout from calling setResult and finish on an
            // activity that is already being destroyed.
            timeoutHandler.removeCallbacks(timeoutTask);
        }
        if (scannerView != null) {
            scannerView.d();
        }
        super.onDestroy();
    }
}
