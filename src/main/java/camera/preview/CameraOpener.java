/*
 * Runs on the camera handler thread to open one camera by id and start its preview. openCamera
 * leads to the device onOpened, which stores the device, sizes the surface texture and creates a
 * session over the given surfaces. The session onConfigured stores the session, notifies open
 * listeners, builds a preview request for the preview surface and any YUV or raw reader, and
 * starts it with the controller's capture callback. Device-level failures post a job that reports
 * an error and closes the device, and onClosed then clears the controller's device and session.
 */
package camera.preview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.ImageReader;
import android.os.Handler;
import android.view.Surface;

import com.talbemex.dms.internal.SdkInitProvider;

import java.util.List;

public class CameraOpener implements Runnable {
	public final Camera2Controller controller;
	public final List surfaces;
	public final String cameraId;

	public CameraOpener(Camera2Controller controller, List surfaces, String cameraId) {
		this.controller = controller;
		this.surfaces = surfaces;
		this.cameraId = cameraId;
	}

	@Override
	public void run() {
		// The context comes from a static provider; with no camera service, the controller gets a
		// not-available error and nothing is opened.
		CameraManager mgr = (CameraManager) SdkInitProvider.instance.context.getSystemService(Context.CAMERA_SERVICE);
		if (mgr == null) {
			controller.reportError(CameraController.CameraError.Error_Camera_Not_Available);
			return;
		}

		CameraCaptureSession.StateCallback sessionCallback = new CameraCaptureSession.StateCallback() {

			@Override
			public void onConfigureFailed(CameraCaptureSession session) {
				// Work is posted to the camera handler; if release has already nulled it, nothing
				// is reported.
				Handler handler = controller.cameraHandler;
				if (handler != null){
					handler.post(new Runnable() {
						@Override
						public void run() {
							controller.reportError(CameraController.CameraError.Error_Configuration_Failed);
							CameraDevice cd = controller.cameraDevice;
							if (cd != null) {
								cd.close();
							}
						}
					});
				}
			}

			@Override
			public void onConfigured(CameraCaptureSession session) {
				controller.captureSession = session;
				// Listeners are notified under their lock, and each one's exception is dropped so
				// the rest still run; they see a session before any request is started.
				synchronized (controller.listeners) {
					for (OpenCallback cb : controller.listeners) {
						try {
							cb.onOpened();
						} catch (Exception ignored) {
						}
					}
				}

				Surface previewSurf = controller.previewSurface;
				CameraDevice cd = controller.cameraDevice; CameraCaptureSession cp = controller.captureSession;
				// Returns silently if the preview surface is gone or the controller was released
				// in the meantime.
				if (previewSurf == null || !previewSurf.isValid() || cd == null || cp == null)
					return;

				try {
					controller.requestBuilder = cd.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
					controller.requestBuilder.addTarget(controller.previewSurface);

					ImageReader yuv = controller.yuvReader;
					if (yuv != null) {
						controller.requestBuilder.addTarget(yuv.getSurface());
					}

					ImageReader raw = controller.rawReader;
					if (raw != null) {
						controller.requestBuilder.addTarget(raw.getSurface());
					}

					controller.requestBuilder.set(CaptureRequest.NOISE_REDUCTION_MODE, CaptureRequest.NOISE_REDUCTION_MODE_OFF);
					CameraSelector selector = Camera2Controller.sharedState;
					// Checks for a selected camera first, so selectedIndex is valid before it
					// indexes cameraInfos; edge mode is turned off only where the camera supports
					// it.
					if (selector.getSelectedCamera() != null && selector.cameraInfos.get(selector.selectedIndex).edgeModeOffSupported) {
						controller.requestBuilder.set(CaptureRequest.EDGE_MODE, CaptureRequest.EDGE_MODE_OFF);
					}
					controller.requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
					// Continuous-picture AF is the baseline that triggerAutoFocus restores after
					// its AUTO step.
					controller.requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
					cp.setRepeatingRequest(controller.requestBuilder.build(), controller.captureCallback, controller.cameraHandler);
				} catch (CameraAccessException | IllegalStateException ex) {
					// A failed request build or submit reports an access error and tears the whole
					// controller down.
					controller.reportError(CameraController.CameraError.Error_Access_Exception);
					controller.release();
				}
			}
		};

		CameraDevice.StateCallback cb = new CameraDevice.StateCallback() {
			@Override
			public void onClosed(CameraDevice camera) {
				// Reached after any of the posted jobs below closes the device, which leaves the
				// controller with no device or session.
				controller.cameraDevice = null;
				controller.captureSession = null;
			}

			@Override
			public void onDisconnected(CameraDevice camera) {
				Handler handler = controller.cameraHandler;
				if (handler != null){
					handler.post(new Runnable() {
						@Override
						public void run() {
							controller.reportError(CameraController.CameraError.Error_Camera_Disconnected);
							CameraDevice cd = controller.cameraDevice;
							if (cd != null) {
								cd.close();
							}
						}
					});
				}
			}

			@Override
			public void onError(final CameraDevice aCamera, int error) {
				Handler handler = controller.cameraHandler;
				if (handler != null){
					handler.post(new Runnable() {
						@Override
						public void run() {
							// The error code is not inspected; every device error is reported as
							// an I/O error.
							controller.reportError(CameraController.CameraError.Error_IO_Exception);
							CameraDevice cd = controller.cameraDevice;
							if (cd != null) {
								cd.close();
							}
						}
					});
				}
			}

			@Override
			public void onOpened(final CameraDevice aCamera) {
				// Stored first, because onConfigured and the posted error jobs read
				// controller.cameraDevice.
				controller.cameraDevice = aCamera;
				SurfaceTexture texture = controller.surfaceTexture;
				if (texture != null) {
					texture.setDefaultBufferSize(CameraBase.previewSize.x, CameraBase.previewSize.y);
				}

				try {
					// The surfaces list must match the targets later added to the request in
					// onConfigured.
					aCamera.createCaptureSession(surfaces, sessionCallback, controller.cameraHandler);
				} catch (CameraAccessException | IllegalStateException |
						NullPointerException | IllegalArgumentException |
						UnsupportedOperationException ex) {
					Handler handler = controller.cameraHandler;
					if (handler != null) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								controller.reportError(CameraController.CameraError.Error_Access_Exception);
								CameraDevice cd = controller.cameraDevice;
								if (cd != null) {
									cd.close();
								}
							}
						});
					}
				}
			}
		};

		try {
			// Device callbacks arrive on the camera handler. Open failures here are printed
			// and reported as an access error.
			mgr.openCamera(cameraId, cb, controller.cameraHandler);
		} catch (CameraAccessException | SecurityException e) {
			e.printStackTrace();
			// Open failures are printed and reported as an access error.
			controller.reportError(CameraController.CameraError.Error_Access_Exception);
		}
	}
}
