/*
 * Changes the video camera's flash mode on each click. It reads fresh parameters from the camera,
 * picks a new mode and its icon, and writes the parameters back.
 */
package app.media.capture;

import android.hardware.Camera;
import android.view.View;

import net.brivovex.ui.R;
import net.brivovex.ui.job.execute.media.CaptureVideoActivity;

public final class VideoFlashToggleListener implements View.OnClickListener {
    public final CaptureVideoActivity activity;

    public VideoFlashToggleListener(final CaptureVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        final Camera.Parameters parameters = activity.camera.getParameters();
        // From off the flash goes to torch, which keeps the light on for the whole recording
        // instead of firing once; any mode other than off and auto, torch included, goes back to
        // off.
        if (parameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_OFF)) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            activity.flashButton.setImageResource(R.drawable.faui_ic_flash_on);
        } else if (parameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_AUTO)) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
            activity.flashButton.setImageResource(R.drawable.faui_ic_flash_auto);
        } else {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            activity.flashButton.setImageResource(R.drawable.faui_ic_flash_off);
        }
        activity.camera.setParameters(parameters);
    }
}
