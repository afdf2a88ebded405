/*
 * Holds the Camera2 preview state: device, session, request builder, image readers, frame sinks,
 * and the handler thread on which camera callbacks run. Torch and focus changes are queued as
 * key/value pairs. The capture callback applies them one per completed capture, and it also
 * records the latest result, ISO and autofocus state. Camera properties come from a static
 * selector that every instance shares. release tears the session down in a fixed order and moves
 * the image readers onto pendingReaders.
 */
package camera.preview;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.media.ImageReader;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class Camera2Controller extends CameraBase {
	/**
	 * When zero or less, the capture callback stops recording ISO and never updates the selected
	 * camera's maxIso.
	 */
	static public int sensitivityThreshold = 70;

	/**
	 * Static, so every controller reads and updates the same camera selection and per-camera info.
	 */
	static public final CameraSelector sharedState = new CameraSelector(35);
	
	/**
	 * Built in the session's onConfigured and then reused: each queued change is set on it and the
	 * whole request is rebuilt, so earlier changes persist in later requests.
	 */
	public CaptureRequest.Builder requestBuilder;

	public Surface previewSurface;
	public ImageReader yuvReader;
	public ImageReader rawReader = null;
	
	public FrameProcessor2 yuvSink, rawSink;
	public MediaScannerConnection scanner;
	public int maxImages = 3;
	public int iso = 0;

	public boolean useRawReader = false;
	/**
	 * Most recent total capture result, passed to the sinks together with each image.
	 */
	public CaptureResult lastResult;

	/**
	 * One integer-valued request key change waiting to be applied by the capture callback.
	 */
	public static class PendingRequest {
		public final CaptureRequest.Key<Integer> key;
		public final int value;

		public PendingRequest(CaptureRequest.Key<Integer> key, int value) {
			this.key = key;
			this.value = value;
		}
	}

	/**
	 * A concurrent queue, so setTorch and triggerAutoFocus can add entries from a thread other
	 * than the camera handler that drains it.
	 */
	public final ConcurrentLinkedQueue<PendingRequest> pendingRequests = new ConcurrentLinkedQueue<>();
	public final CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {

		@Override
		public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
			Integer isoResult = result.get(CaptureResult.SENSOR_SENSITIVITY);
			if (isoResult != null && sensitivityThreshold > 0) {
				iso = isoResult;
				CameraSelector.CameraInfo selected = sharedState.getSelectedCamera();
				if (selected != null) {
					// maxIso is raised only when the reported ISO exceeds it by more than 200:
					// with maxIso 800, ISO 1100 passes (1000 < 1100) and is stored, while ISO 950
					// leaves 800 in place.
					if (selected.maxIso != null && selected.maxIso + 200 < iso) {
						selected.maxIso = iso;
					}
				}
			}

			lastResult = result;

			// Scans map to Focusing, passive focus and focused lock map to Focused, the two
			// unfocused states map to Unfocused, and inactive maps to Inactive; a missing AF state
			// leaves focusState unchanged and also skips draining the queue below.
			FocusState fState = FocusState.Unfocused, fReady = FocusState.Focused, fNotReady = FocusState.Focusing;
			Integer stateResult = result.get(CaptureResult.CONTROL_AF_STATE);
			if (stateResult != null) {
				switch (stateResult) {
					case CaptureResult.CONTROL_AF_STATE_INACTIVE:
						focusState = FocusState.Inactive;
						break;
					case CaptureResult.CONTROL_AF_STATE_PASSIVE_SCAN:
						focusState = fNotReady;
						break;
					case CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED:
						focusState = fReady;
						break;
					case CaptureResult.CONTROL_AF_STATE_ACTIVE_SCAN:
						focusState = fNotReady;
						break;
					case CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED:
						focusState = fReady;
						break;
					case CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED:
						focusState = fState;
						break;
					case CaptureResult.CONTROL_AF_STATE_PASSIVE_UNFOCUSED:
						focusState = fState;
						break;
				}

				// Apply one queued request change per completed capture
				if(!pendingRequests.isEmpty()) {
					// Only one entry is applied per capture, so the two entries from
					// triggerAutoFocus land on consecutive captures: AUTO first, then
					// CONTINUOUS_PICTURE.
					PendingRequest pending = pendingRequests.remove();
					requestBuilder.set(pending.key, pending.value);
					try {
						// Failures are swallowed; the entry is already dequeued, but its value
						// stays on requestBuilder and goes out with the next successful submit.
						captureSession.setRepeatingRequest(requestBuilder.build(), captureCallback, cameraHandler);
					} catch (CameraAccessException | IllegalStateException | NullPointerException ignored) {}
				}
			}
		}

		@Override
		public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult) {

		}
	};

	@Override
	public boolean isFocusLockSupported() {
		return true;
	}

	@Override
	public int getDisplayOrientation() {
		// Falls back to 0 when nothing valid is selected, and stores the result on the shared
		// selector as a side effect.
		CameraSelector selector = sharedState;
		int index = selector.selectedIndex;
		int orientation;
		if (index != -1 && index < selector.cameraInfos.size()) {
			orientation = selector.cameraInfos.get(selector.selectedIndex).sensorOrientation;
		} else {
			orientation = 0;
		}
		selector.displayOrientation = orientation;
		return orientation;
	}

    @Override
	public boolean isTorchSupported() {
		CameraSelector.CameraInfo camera = sharedState.getSelectedCamera();
		return camera != null && camera.flashAvailable;
	}

	@Override
    public void setTorch(boolean on) {
		// Queued rather than applied directly, so the torch changes only after a later capture
		// completes with an AF state.
		pendingRequests.add(new PendingRequest(CaptureRequest.FLASH_MODE, on ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF));
    }
	
	@Override
	public void triggerAutoFocus () {
		pendingRequests.add(new PendingRequest(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO));
		pendingRequests.add(new PendingRequest(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE));
    }
	
	/**
	 * The session is aborted and closed before the device is closed. The queue is cleared so no
	 * stale change reaches a later session. Nulling the thread and handler makes MediaScanListener
	 * create a fresh thread on the next open.
	 */
	public void release() {
		Handler handler = cameraHandler;
		if (handler != null)
			handler.post(new RemoveCallbacks(handler));
		
		// A failed abortCaptures is ignored; any other exception ends the remaining steps without
		// a report. Fields after the failing step keep their values.
		try {
			if (captureSession != null) {
				try {
					captureSession.abortCaptures();
				} catch (CameraAccessException | IllegalStateException ignored) {
				}
				captureSession.close();
				captureSession = null;
			}
			if (cameraDevice != null) {
				cameraDevice.close();
				cameraDevice = null;
			}
			if (yuvReader != null) {
				// Readers are moved onto pendingReaders rather than closed in this method.
				pendingReaders.add(yuvReader);
				yuvReader = null;
			}
			if (rawReader != null) {
				pendingReaders.add(rawReader);
				rawReader = null;
			}

			yuvSink = rawSink = null;
			pendingRequests.clear();

			if (cameraThread != null) {
				cameraThread.quit();
			}
			cameraHandler = null;
			cameraThread = null;
		}
		catch (Exception e) {
		}
	}

	public final List<ImageReader> pendingReaders = new ArrayList<>();
	public HandlerThread cameraThread = null;
	public Handler cameraHandler = null;
	public CameraDevice cameraDevice = null;
	public CameraCaptureSession captureSession = null;
}
