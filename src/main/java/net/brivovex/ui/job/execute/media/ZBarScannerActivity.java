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

import me.dm7.barcodescanner.core.CameraHandlerThread.OpenCameraRunnable;
import me.dm7.barcodescanner.core.CameraPreview;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

public class ZBarScannerActivity extends Activity implements ZBarScannerView.ResultHandler {
	public ZBarScannerView scannerView;
	
	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);
		// Only launch the scanner if the device has a camera.
		final PackageManager pm = getPackageManager();
		// Callers get the reason in ERROR_INFO along with RESULT_CANCELED.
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
			// scannerView stays null until permission is granted, so onResume does no camera work
			// meanwhile.
			ActivityCompat.requestPermissions(this,
					new String[]{android.Manifest.permission.CAMERA},
					EnumSupport.toErrorCode(1));
		} else {
			startScanner();
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == EnumSupport.toErrorCode(1)) {
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				startScanner();
			} else {
				Toast.makeText(this,
						"You must give Acme Tasks permission in order to scan a barcode.",
						Toast.LENGTH_LONG).show();
				// The scanner cannot run without the camera, so the activity closes.
				finish();
			}
		}
	}
	
	public final void startScanner () {
		// Must run before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		scannerView = new ZBarScannerView(this);
		setContentView(scannerView);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (scannerView != null) {
			// Register ourselves as a handler for scan results.
			scannerView.setResultHandler(this);
			// Start camera on resume
			final me.dm7.barcodescanner.core.BarcodeScannerView cameraView = scannerView;
			final int numberOfCameras = Camera.getNumberOfCameras();
			final Camera.CameraInfo info = new Camera.CameraInfo();
			// Prefer the back-facing camera, otherwise fall back to the last one found.
			int cameraId = -1;
			for (int index = 0; index < numberOfCameras; index++) {
				Camera.getCameraInfo(index, info);
				cameraId = index;
				if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK)
					break;
			}
			// Created lazily here and cleared in onPause, so each resume gets a new one.
			if (cameraView.l == null)
				cameraView.l = new me.dm7.barcodescanner.core.CameraHandlerThread(cameraView);
			final me.dm7.barcodescanner.core.CameraHandlerThread cameraThread = cameraView.l;
			new Handler(cameraThread.getLooper()).post(new OpenCameraRunnable(cameraThread, cameraId));
		}
	}
	
	@Override
	public void onPause() {
		// Stop camera on pause
		final me.dm7.barcodescanner.core.BarcodeScannerView cameraView = scannerView;
		if (cameraView != null) {
			// Field cleanup runs before the camera is released and nulled, so nothing keeps using
			// the released camera.
			if (cameraView.a_4 != null) {
				cameraView.b.f();
				final CameraPreview preview = cameraView.b;
				preview.a_4 = null;
				preview.n = null;
				cameraView.a_4.a.release();
				cameraView.a_4 = null;
			}
			final HandlerThread cameraThread = cameraView.l;
			if (cameraThread != null) {
				// The thread is quit and dropped so the next onResume builds a new one.
				cameraThread.quit();
				cameraView.l = null;
			}
		}
		
		super.onPause();
	}
}
