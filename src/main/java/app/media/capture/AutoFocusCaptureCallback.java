/*
 * Runs when an autofocus attempt ends, whatever the success flag says. It clears and hides the
 * spinning focus indicator, then takes the picture with the activity's three callbacks, so the
 * shot always follows the focus attempt.
 */
package app.media.capture;

import android.hardware.Camera;
import android.view.View;

import net.brivovex.ui.job.execute.media.CaptureImageActivity;

public final class AutoFocusCaptureCallback implements Camera.AutoFocusCallback {
    public final CaptureImageActivity activity;

    public AutoFocusCaptureCallback(final CaptureImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoFocus(final boolean success, final Camera camera) {
        activity.focusView.setAnimation(null);
        activity.focusView.setVisibility(View.GONE);
        activity.camera.takePicture(
                activity.shutterCallback,
                activity.rawPictureCallback,
                activity.pictureCallback);
    }
}
