/*
 * Starts the Camera2 open sequence once the media scanner connection is up. It checks that the
 * needed readers exist and prepares the shared selector with the chosen reader's surface. It then
 * collects the output surfaces, ensures a camera handler thread exists, and posts a CameraOpener
 * to it. Scan-completion events are ignored.
 */
package camera.preview;

import android.media.ImageReader;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
	public final Camera2Controller controller;

	public MediaScanListener(Camera2Controller controller) {
		this.controller = controller;
	}

	@Override
	public void onMediaScannerConnected() {
		// The YUV reader is always required; the raw reader is required only when useRawReader is
		// set.
		if (controller.yuvReader == null || (controller.useRawReader && controller.rawReader == null)) {
			controller.reportError(CameraController.CameraError.Error_Configuration_Failed);
			return;
		}

		ImageReader reader = controller.useRawReader ? controller.rawReader : controller.yuvReader;
		Camera2Controller.sharedState.prepareCamera(reader.getSurface());
		String camId = Camera2Controller.sharedState.getCameraId();
		if (camId != null) {
			// Surfaces are ordered preview, YUV, then raw; raw is included whenever its reader
			// exists, even with useRawReader off.
			List surfs = new ArrayList<>(Arrays.asList(controller.previewSurface, controller.yuvReader.getSurface()));
			if (controller.rawReader != null) {
				surfs.add(controller.rawReader.getSurface());
			}

			// The thread is created once and reused; release nulls it so the next connect starts a
			// new one.
			if (controller.cameraThread == null) {
				controller.cameraThread = new HandlerThread("com.talbemex.capture.camera.Camera2Wrapper");
				controller.cameraThread.start();
				controller.cameraHandler = new Handler(controller.cameraThread.getLooper());
			}
			controller.cameraHandler.post(new CameraOpener(controller, surfs, camId));
		} else {
			controller.reportError(CameraController.CameraError.Error_Camera_Not_Available);
		}
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
	}
}
