/*
 * Reopens the video camera. It stops and releases the current camera, detaches the surface
 * callback and drops the holder, then opens a camera, rebuilds the surface and restarts the
 * preview.
 */
package app.media.capture;

import android.hardware.Camera;
import android.view.View;

import net.brivovex.ui.job.execute.media.CaptureVideoActivity;

public final class VideoCameraSwitchListener implements View.OnClickListener {
    public final CaptureVideoActivity activity;

    public VideoCameraSwitchListener(final CaptureVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.camera.stopPreview();
        activity.camera.setPreviewCallback(null);
        activity.camera.release();
        activity.surfaceHolder.removeCallback(activity.surfaceCallback);
        activity.surfaceHolder = null;

        // frontCameraId stays null when hasCameraId is set or no camera faces the front; otherwise
        // it takes the first front-facing id found, and the value is passed to openCamera as it
        // is.
        Integer frontCameraId = null;
        if (!activity.hasCameraId) {
            final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            final int numberOfCameras = Camera.getNumberOfCameras();
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    frontCameraId = i;
                    break;
                }
            }
        }

        activity.openCamera(frontCameraId);
        activity.initSurface();
        activity.startPreview();
    }
}
