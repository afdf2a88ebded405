/*
 * Scans a barcode with the device camera through ZBarScannerView and returns its text to the
 * caller. onCreate ends with RESULT_CANCELED and an ERROR_INFO message when the device has no
 * camera; otherwise it builds the scanner at once, or after the camera permission is granted. The
 * camera only runs between onResume and onPause, and only once the scanner view exists. The first
 * decoded result is returned as SCAN_RESULT with RESULT_OK and the activity closes.
 */
package net.brivovex.ui.job.execute.media;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import barcode.ssi.EnumSupport;

import net.brivovex.ui.R;

import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

public class ZBarScannerActivity extends Activity implements ZBarScannerView.ResultHandler {
	public ZBarScannerView scannerView;
	
	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);
		// Only launch the scanner if the device has a camera.
		final PackageManager pm = getPackageManager();
		if (!pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
			final Intent resultData = new Intent();
			resultData.putExtra("ERROR_INFO",
					getString(R.string.faui_camera_unavailable));
			setResult(RESULT_CANCELED, resultData);
			finish();
			return;
		}
		if (ContextCompat.checkSelfPermission(this,
				android.Manifest.permission.CAMERA)
				!= PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this,
					new String[]{android.Manifest.permission.CAMERA},
					EnumSupport.toOffsetValue(1));
		} else {
			startScanner();
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// On denial the activity closes without calling setResult, so the caller gets the default
		// RESULT_CANCELED with no data.
		if (requestCode == EnumSupport.toOffsetValue(1)) {
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				startScanner();
			} else {
				Toast.makeText(this,
						"You must give Acme Tasks permission in order to scan a barcode.",
						Toast.LENGTH_LONG).show();
				finish();
			}
		}
	}
	
	public final void startScanner () {
		// requestWindowFeature has to come before setContentView; it works here because no content
		// view has been set yet.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		scannerView = new ZBarScannerView(this);
		setContentView(scannerView);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// scannerView is null until the permission is granted, so no camera is started before
		// then.
		if (scannerView != null) {
			// Register ourselves as a handler for scan results.
			scannerView.setResultHandler(this);
			scannerView.startCamera();
		}
	}
	
	@Override
	public void handleResult(Result rawResult) {
		final Intent resultData = new Intent();
		resultData.putExtra("SCAN_RESULT", rawResult.getContents());
		setResult(RESULT_OK, resultData);
		finish();
	}
	
	@Override
	public void onPause() {
		if (scannerView != null) {
			scannerView.stopCamera();
		}
		
		super.onPause();
	}
}
