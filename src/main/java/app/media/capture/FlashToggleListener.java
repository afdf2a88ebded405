/*
 * Cycles the still camera's flash mode on each click. It updates the cached cameraParameters and
 * the button icon, then applies the parameters to the camera.
 */
package app.media.capture;

import android.hardware.Camera;
import android.view.View;

import net.brivovex.ui.R;
import net.brivovex.ui.job.execute.media.CaptureImageActivity;

public final class FlashToggleListener implements View.OnClickListener {
    public final CaptureImageActivity activity;

    public FlashToggleListener(final CaptureImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final String currentFlashSetting = activity.cameraParameters.getFlashMode();
        // getFlashMode returns null when the camera does not support flash, and then the click
        // does nothing.
        if (currentFlashSetting != null) {
            // The order is on to off, off to auto and auto to on; any other mode, such as torch,
            // matches no case and is written back unchanged.
            switch (currentFlashSetting) {
                case "on":
                    activity.cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    activity.flashButton.setImageResource(R.drawable.faui_ic_flash_off);
                    break;
                case "off":
                    activity.cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                    activity.flashButton.setImageResource(R.drawable.faui_ic_flash_auto);
                    break;
                case "auto":
                    activity.cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                    activity.flashButton.setImageResource(R.drawable.faui_ic_flash_on);
                    break;
            }
            // The parameters are applied after the switch, so the new mode reaches the camera and
            // not only the cached object.
            activity.camera.setParameters(activity.cameraParameters);
        }
    }
}
