/*
 * Switches the photo screen between the two camera ids given at construction. It flips
 * activeCameraId along with the matching button icon and flash button visibility, tears down any
 * open camera, then has the activity open the chosen camera and reset the capture state.
 */
package app.media.capture;

import android.hardware.Camera;
import android.view.View;

import net.brivovex.ui.R;
import net.brivovex.ui.job.execute.media.CaptureImageActivity;

public final class CameraSwitchListener implements View.OnClickListener {
    public final CaptureImageActivity activity;
    public final int frontCameraId;
    public final int backCameraId;

    public CameraSwitchListener(final CaptureImageActivity activity, final int frontCameraId, final int backCameraId) {
        this.activity = activity;
        this.frontCameraId = frontCameraId;
        this.backCameraId = backCameraId;
    }

    @Override
    public void onClick(final View v) {
        if (activity.activeCameraId == frontCameraId) {
            activity.activeCameraId = backCameraId;
            activity.swapCameraButton.setImageResource(R.drawable.faui_ic_camera_back);
            activity.flashButton.setVisibility(View.GONE);
        } else {
            activity.activeCameraId = frontCameraId;
            activity.swapCameraButton.setImageResource(R.drawable.faui_ic_camera_front);
            activity.flashButton.setVisibility(View.VISIBLE);
        }
        // The old camera is stopped, detached from the preview view and released before
        // startCamera runs, so the device is free to be opened again; a null camera means none is
        // open, and only the restart runs.
        final Camera camera = activity.camera;
        if (camera != null) {
            camera.stopPreview();
            activity.cameraPreview.setCamera(null);
            activity.camera.release();
            activity.camera = null;
        }

        activity.startCamera();
        activity.resetCapture();
    }
}
